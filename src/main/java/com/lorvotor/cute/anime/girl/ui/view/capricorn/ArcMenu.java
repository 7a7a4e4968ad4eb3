package com.lorvotor.cute.anime.girl.ui.view.capricorn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvotor.cute.anime.girl.R;

import java.util.ArrayList;

/**
 * A hub button; tapping it fans its items out on an arc around it, or folds them back. Tapping an
 * item folds the menu and runs the item's listener.
 */
public class ArcMenu extends ViewGroup {
    public interface onArcLayoutClick {
        void onClick();
    }

    public ImageView hub;
    public ArrayList<View> items = new ArrayList<>();
    public int centerX, centerY, fromDegrees, toDegrees, childSize;
    public int gravityDegree;
    public boolean expanded;
    public onArcLayoutClick onClick;

    public ArcMenu(Context context) {
        super(context);
        hub = new ImageView(context);
        hub.setImageResource(R.drawable.arc_hub);
        hub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer listener runs before toggle, so it still sees the pre-tap expanded
                // state.
                if (onClick != null) onClick.onClick();
                toggle();
            }
        });
        addView(hub);
    }

    /**
     * The area the menu covers; the hub sits at its centre.
     */
    public void setMove(int width, int height) {
        centerX = width / 2;
        centerY = height / 2;
        requestLayout();
    }

    public void addItem(ImageView item, final OnClickListener listener) {
        // Items start hidden to match expanded being false.
        item.setVisibility(GONE);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is folded before the item's action runs.
                toggle();
                listener.onClick(v);
            }
        });
        items.add(item);
        addView(item);
    }

    /**
     * Items spread evenly from fromDegrees to toDegrees (0 = down, 90 = right, 180 = up,
     * 270 = left), each childSizeDp wide, far enough out not to overlap.
     */
    public void setDegrees(int fromDegrees, int toDegrees, int childSizeDp) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        // Converts dp to pixels for the current screen density.
        childSize = (int) (childSizeDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    /**
     * The hub's turn while the menu is open.
     */
    public void setGravityDegree(int degree) {
        gravityDegree = degree;
    }

    public void setOnClick(onArcLayoutClick listener) {
        onClick = listener;
    }

    public void toggle() {
        expanded = !expanded;
        hub.setRotation(expanded ? gravityDegree : 0);
        for (View item : items) item.setVisibility(expanded ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every child, the hub included, is measured as a childSize square. Before setDegrees that
        // size is 0.
        int spec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = childSize / 2;
        hub.layout(centerX - half, centerY - half, centerX + half, centerY + half);
        int n = items.size();
        // Example: 90 to 270 degrees with 5 items puts them 45 degrees apart. A single item sits
        // at fromDegrees.
        double step = n > 1 ? (toDegrees - fromDegrees) / (n - 1.0) : 0;
        // Neighbours are spaced by a chord of 2·r·sin(step/2), which is set here to 1.1 childSize,
        // leaving a 10% gap. A 45-degree step gives r ≈ 1.44 childSize.
        double radius = n > 1 ? 0.55 * childSize / Math.sin(Math.toRadians(step / 2)) : childSize;
        for (int i = 0; i < n; i++) {
            double a = Math.toRadians(fromDegrees + i * step);
            // x uses sin and y uses cos, so 0 degrees points down, since screen y grows downward.
            int x = centerX + (int) (radius * Math.sin(a));
            int y = centerY + (int) (radius * Math.cos(a));
            items.get(i).layout(x - half, y - half, x + half, y + half);
        }
    }
}
