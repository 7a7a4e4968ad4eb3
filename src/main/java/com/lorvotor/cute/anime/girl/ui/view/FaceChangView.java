package com.lorvotor.cute.anime.girl.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import app.model.PixelRegion;
import app.model.SceneData;
import app.setup.BitmapLoader;
import app.util.RegionRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The character editor's layer canvas: each layer (a SceneData) is an asset or file image drawn at
 * its region of the 600x600 design canvas, in scene order, into the bitmap the ImageView shows.
 * Layers added together (same time, same tab) form one item, dragged and deleted as one.
 */
public class FaceChangView {
    /**
     * Side of the design canvas; regions, moves and hit points are all in these units, and Draw
     * scales them onto the bitmap.
     */
    public static final int WANT = 600;
    /** Tabs whose scenes hold several items; on other tabs a new item replaces its scene's one. */
    public static List<Integer> moreTabs;
    public Context context;
    public ImageView showView;
    public Bitmap bitmap;
    public float scale;
    public ArrayList<SceneData> layers = new ArrayList<>();
    public HashMap<String, Bitmap> images = new HashMap<>();
    public ArrayList<SceneData> dragged = new ArrayList<>();
    public float lastX;
    public float lastY;
    public int clothesTab = -1;
    public int bodysTab = -1;

    public FaceChangView(Context context) {
        this(context, WANT);
    }

    /** size: the bitmap's side in pixels; the design canvas is scaled onto it. */
    public FaceChangView(Context context, int size) {
        this.context = context;
        // The float cast keeps the fraction: size 900 gives scale 1.5, so design point 200 lands
        // on bitmap pixel 300.
        scale = size / (float) WANT;
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Draw();
    }

    public static int getWantW() {
        return WANT;
    }

    public static int getWantH() {
        return WANT;
    }

    /** The eye, colour-image and hair-colour settings are not used by the canvas. */
    public static void setInitSencePos(List<Integer> yanBai, List<Integer> yanZhu, List<Integer> coloursImage, List<Integer> fairbChange, List<Integer> fairbChangeHsb) {
    }

    public static void setInitSencePos(List<Integer> tabs, List<Integer> sences) {
        moreTabs = tabs;
    }

    public boolean isMoreImageTab(int tabPos) {
        return moreTabs != null && moreTabs.contains(tabPos);
    }

    /** Drawing order: by scene. */
    public int order(SceneData d) {
        return d.sencePos;
    }

    public void setShowView(ImageView view) {
        showView = view;
        view.setImageBitmap(bitmap);
    }

    public void setClothesTab(int tab) {
        clothesTab = tab;
    }

    public void setBodysTab(int tab) {
        bodysTab = tab;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void addSenceDraw(String file, List<Integer> colorFrom, int sencePos, int tabPos, long time) {
        // Each file is loaded once and kept by name for the view's life. A layer whose bitmap is
        // missing stays in the list but is skipped by Draw and by hit tests.
        if (!images.containsKey(file)) images.put(file, BitmapLoader.loadBitmap(context, file));
        SceneData d = new SceneData(sencePos, colorFrom, tabPos, file, time);
        for (int i = 0; i < layers.size(); i++) {
            // On single-item tabs the scene's first layer is replaced in its own slot, so it keeps
            // its drawing position. Multi-image tabs fall through and always add.
            if (layers.get(i).sencePos == sencePos && !isMoreImageTab(tabPos)) {
                // The new item keeps the scene's colour, as the editor's list does.
                d.colorTo = layers.get(i).colorTo;
                layers.set(i, d);
                Draw();
                return;
            }
        }
        int i = 0;
        while (i < layers.size() && order(layers.get(i)) <= order(d)) i++;
        layers.add(i, d);
        Draw();
    }

    /** Removes one layer of the scene (the oldest), as the editors drop one list entry per call. */
    public void deleteSence(int sencePos, int tabPos) {
        // The break is required: after removing during a for-each, the next step would throw
        // ConcurrentModificationException. tabPos is not checked, and the view is redrawn even
        // when nothing matched.
        for (SceneData d : layers) {
            if (d.sencePos == sencePos) {
                layers.remove(d);
                break;
            }
        }
        Draw();
    }

    /** The scenes of the tab's layers not added at time: what a newly picked item clears. */
    public ArrayList<Integer> getSence(int tips, int tabPos, long time) {
        ArrayList<Integer> list = new ArrayList<>();
        for (SceneData d : layers) {
            if (d.tabPos == tabPos && d.time != time) list.add(d.sencePos);
        }
        return list;
    }

    public ArrayList<Integer> getSence(int tips, int tabPos) {
        // Long.MIN_VALUE stands for no time, so every layer of the tab counts unless one was added
        // with exactly that time.
        return getSence(tips, tabPos, Long.MIN_VALUE);
    }

    public boolean containsSences(List<Integer> sences) {
        for (SceneData d : layers) {
            if (sences.contains(d.sencePos)) return true;
        }
        return false;
    }

    public void clear() {
        layers.clear();
        dragged.clear();
        Draw();
    }

    public void setColors(List<Integer> colors, List<List<Integer>> childColors, String file, List<Integer> sences, int sencePos, int tabPos) {
        setColorsAt(colors, childColors, file, sences, sencePos, tabPos, null);
    }

    /**
     * Recolours the layers of sences (only those added at time, when given): sences.get(0) and
     * scenes without a child colour take colors, sences.get(i) childColors.get(i - 1); null resets.
     */
    public void setColorsAt(List<Integer> colors, List<List<Integer>> childColors, String file, List<Integer> sences, int sencePos, int tabPos, Long time) {
        for (SceneData d : layers) {
            int i = sences.indexOf(d.sencePos);
            // time is unboxed here, so values are compared, not references.
            if (i >= 0 && (time == null || d.time == time)) {
                // Example: with sences [3, 5, 7] and one child colour, scene 5 takes
                // childColors.get(0) and scene 7 takes colors. A null colorTo draws the layer
                // unfiltered.
                d.colorTo = colors != null && childColors != null && i > 0 && i <= childColors.size() ? childColors.get(i - 1) : colors;
            }
        }
        Draw();
    }

    /** The time of the newest layer of sences: the item a multi-image tab's colour applies to. */
    public long getColorsImageTime(List<Integer> sences, int tabPos) {
        // Gives 0 when no layer matches.
        long time = 0;
        for (SceneData d : layers) {
            if (sences.contains(d.sencePos)) time = Math.max(time, d.time);
        }
        return time;
    }

    /** Design units per view pixel (the view shows the bitmap stretched). */
    public float unit() {
        // Example: a view 300 px wide gives 2 design units per view pixel. Before layout the width
        // is 0, and the bitmap size stands in for the view.
        return showView != null && showView.getWidth() > 0 ? WANT / (float) showView.getWidth() : 1 / scale;
    }

    /**
     * Picks the current tab's topmost layer with a visible pixel at (x, y) (view pixels) and its
     * item for dragging; clothes follow a dragged body.
     */
    public boolean setLcationStart(int tips, int tabPos, float offX, float offY, float x, float y) {
        dragged.clear();
        // Moves arrive as totals since the start, so the previous gesture's totals must not carry
        // over.
        lastX = lastY = 0;
        x *= unit();
        y *= unit();
        // Walks from the end because later layers are drawn on top, so the first hit is the
        // topmost.
        for (int i = layers.size() - 1; i >= 0; i--) {
            SceneData d = layers.get(i);
            Bitmap b = images.get(d.Filename);
            if (d.tabPos != tabPos || b == null) continue;
            PixelRegion r = RegionRepository.findRegion(d.Filename);
            // Maps the design point into the image's own pixels, since a region may be sized
            // differently from its bitmap: a region 200 wide over a 400 px image doubles it. floor
            // keeps points just left of the region negative, where a plain cast would round them
            // up to column 0.
            int px = (int) Math.floor((x - r.x - d.movedX) * b.getWidth() / r.w);
            int py = (int) Math.floor((y - r.y - d.movedY) * b.getHeight() / r.h);
            // Only pixels with some alpha count, so transparent margins never pick a layer.
            if (px >= 0 && py >= 0 && px < b.getWidth() && py < b.getHeight() && Color.alpha(b.getPixel(px, py)) > 0) {
                for (SceneData e : layers) {
                    // && binds tighter than ||. This selects the item's layers, plus, when a body
                    // is dragged, every clothes layer whatever its time.
                    if (e.tabPos == tabPos && e.time == d.time || tabPos == bodysTab && e.tabPos == clothesTab) dragged.add(e);
                }
                // The hit layer is moved to index 0 because deleteClickSence reads its time and
                // tab from there.
                dragged.remove(d);
                dragged.add(0, d);
                return true;
            }
        }
        return false;
    }

    /** dx, dy: the finger's way since the start, in view pixels. */
    public void setLcationMove(int tips, int tabPos, float dx, float dy) {
        dx *= unit();
        dy *= unit();
        for (SceneData d : dragged) {
            // Only the growth since the last call is added. Totals of 10 then 25 move by 10, then
            // by 15.
            d.movedX += dx - lastX;
            d.movedY += dy - lastY;
        }
        lastX = dx;
        lastY = dy;
        Draw();
    }

    public void setLcationEnd(int tips, int tabPos, float dx, float dy) {
        // The final position is applied before dragged is cleared. Later moves then change
        // nothing.
        setLcationMove(tips, tabPos, dx, dy);
        dragged.clear();
    }

    /** Removes the dragged item's layers and returns its time (-1 when nothing is dragged). */
    public long deleteClickSence() {
        if (dragged.isEmpty()) return -1;
        SceneData hit = dragged.get(0);
        for (SceneData d : dragged) {
            // Only the hit item's layers go. Clothes dragged along with a body stay.
            if (d.time == hit.time && d.tabPos == hit.tabPos) layers.remove(d);
        }
        dragged.clear();
        Draw();
        return hit.time;
    }

    /** Copies each layer's move into the entry of the same scene and time. */
    public void getMoveInfo(ArrayList<SceneData> list) {
        for (SceneData d : list) {
            for (SceneData l : layers) {
                if (l.sencePos == d.sencePos && l.time == d.time) {
                    d.movedX = l.movedX;
                    d.movedY = l.movedY;
                    break;
                }
            }
        }
    }

    public void setMoveInfo(ArrayList<SceneData> list) {
        for (SceneData d : list) {
            for (SceneData l : layers) {
                if (l.sencePos == d.sencePos && l.time == d.time) {
                    l.movedX = d.movedX;
                    l.movedY = d.movedY;
                    break;
                }
            }
        }
        Draw();
    }

    public void Draw() {
        // The white fill wipes the previous frame, so removed or moved layers leave no trace. List
        // order is paint order.
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        // From here on, all coordinates are design units.
        canvas.scale(scale, scale);
        for (SceneData d : layers) {
            Bitmap b = images.get(d.Filename);
            if (b == null) continue;
            PixelRegion r = RegionRepository.findRegion(d.Filename);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            if (d.colorTo != null) {
                // Each channel is scaled from the layer's own colour to the chosen one, keeping
                // its shades and black lines.
                float[] s = new float[3];
                for (int c = 0; c < 3; c++) {
                    // Example: a source red of 200 and a chosen red of 100 give a factor of 0.5.
                    // Math.max avoids a divide by zero, and a missing source channel counts as
                    // 255. colorTo needs at least three entries.
                    s[c] = d.colorTo.get(c) / (float) Math.max(1, d.colorFrom != null && d.colorFrom.size() > c ? d.colorFrom.get(c) : 255);
                }
                ColorMatrix m = new ColorMatrix();
                m.setScale(s[0], s[1], s[2], 1);
                paint.setColorFilter(new ColorMatrixColorFilter(m));
            }
            float x = r.x + d.movedX, y = r.y + d.movedY;
            // A null source rect stretches the whole bitmap over the region.
            canvas.drawBitmap(b, null, new RectF(x, y, x + r.w, y + r.h), paint);
        }
        // postInvalidate may be called off the UI thread.
        if (showView != null) showView.postInvalidate();
    }
}
