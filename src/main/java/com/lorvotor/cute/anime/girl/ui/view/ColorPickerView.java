/*
 * Draws a size × size disc. A sweep gradient gives the hue round the circle, and a radial fade
 * from white to transparent is laid over it, so the centre is white and the rim fully saturated. A
 * ring marks the current color. Each touch turns its position into a hue (the angle) and a
 * saturation (distance over radius, capped at 1), with value fixed at 1, and redraws. Only
 * ACTION_UP stores the colour as [r, g, b] and calls the callback.
 */
package com.lorvotor.cute.anime.girl.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import app.callback.SceneColorListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A colour wheel (hue round the circle, saturation from the centre out). Lifting the finger picks
 * the colour under it, keeps it in colors as [r, g, b] and reports it to the callback for the
 * callback's scenes.
 */
public class ColorPickerView extends View {
    public final int size;
    public final SceneColorListener callback;
    public List<Integer> colors;
    public int color;
    public final Paint wheel = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fade = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** colors: the current colour as [r, g, b], or null to start from color. */
    public ColorPickerView(Context context, int color, double scale, List<Integer> colors, SceneColorListener callback) {
        super(context);
        // For example, scale 1.5 gives a 300 px view.
        this.size = (int) (200 * scale);
        this.callback = callback;
        this.colors = colors;
        // A non-null list needs at least three entries, read as red, green and blue.
        this.color = colors == null ? color : Color.rgb(colors.get(0), colors.get(1), colors.get(2));
        float r = size / 2f;
        // Colours are listed against hue order because the sweep runs clockwise on screen, while
        // onDraw and onTouchEvent measure hue counterclockwise. This way yellow sits 60°
        // counterclockwise from red, where hue 60 is.
        wheel.setShader(new SweepGradient(r, r, new int[]{Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED}, null));
        fade.setShader(new RadialGradient(r, r, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        marker.setStyle(Paint.Style.STROKE);
        // For example, size 200 gives a stroke of 200 / 60 + 1 ≈ 4.33 px.
        marker.setStrokeWidth(size / 60f + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = size / 2f;
        canvas.drawCircle(r, r, r, wheel);
        canvas.drawCircle(r, r, r, fade);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double a = Math.toRadians(hsv[0]);
        // Y is subtracted because screen y grows downward. For example, hue 90 and saturation 1
        // put the marker at the top centre (r, 0).
        canvas.drawCircle(r + (float) (Math.cos(a) * hsv[1] * r), r - (float) (Math.sin(a) * hsv[1] * r), size / 20f, marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = size / 2f;
        // dy is flipped so that up is positive, matching the angle used in onDraw.
        float dx = event.getX() - r, dy = r - event.getY();
        // Maps atan2's −180..180 onto 0..360. For example, a touch straight below the centre (dx
        // 0, dy −50) gives −90, which becomes 270.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Touches outside the circle cap at saturation 1. With value fixed at 1, black and the
        // darker shades can never be picked.
        color = Color.HSVToColor(new float[]{hue, Math.min(1f, (float) Math.hypot(dx, dy) / r), 1f});
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A new list is made each time, so a list handed to the callback earlier keeps its
            // values.
            colors = new ArrayList<>(Arrays.asList(Color.red(color), Color.green(color), Color.blue(color)));
            if (callback != null) callback.onColorsChanged(colors, callback.getScenes());
        }
        // Returning true keeps move and up events coming for the rest of the gesture.
        return true;
    }
}
