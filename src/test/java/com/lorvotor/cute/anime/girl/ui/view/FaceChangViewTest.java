package com.lorvotor.cute.anime.girl.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import app.model.PixelRegion;
import app.model.SceneData;
import app.util.RegionRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The layer canvases: layers at their regions, replace/stack, recolour, drag, delete, moves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceChangViewTest {
    Context ctx = RuntimeEnvironment.getApplication();

    /** A 10x10 image of one colour in a temp file, placed at the given design region. */
    String image(int color, int x, int y, int w, int h) throws Exception {
        // Only 10x10; the view stretches it over the region, so a region at 100 with width 50 is
        // filled from 100 to 149.
        Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("layer", ".png");
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Registered under the returned path, the key the view looks the layer's region up by.
        RegionRepository.regionMap.put(f.getPath(), new PixelRegion(x, y, w, h));
        return f.getPath();
    }

    static List<Integer> l(Integer... v) {
        return Arrays.asList(v);
    }

    static int px(FaceChangView v, int x, int y) {
        return v.getBitmap().getPixel(x, y);
    }

    @Test
    public void layersAtRegionsReplacedOnSingleScenesStackedOnMultiTabs() throws Exception {
        // Static state shared by every view, so each test sets it before building one; l(5) makes
        // tab 5 multi-image.
        FaceChangView.setInitSencePos(l(5), l(7));
        FaceChangView v = new FaceChangView(ctx);
        // The layer canvas is drawn at the 600-unit design size, so pixel checks use design
        // coordinates directly.
        assertEquals(600, v.getBitmap().getWidth());
        // an item of two layers (scenes 10 and 11) on tab 2
        v.addSenceDraw(image(Color.RED, 100, 100, 50, 50), null, 10, 2, 1);
        v.addSenceDraw(image(Color.GREEN, 300, 300, 20, 20), null, 11, 2, 1);
        // Row 149 is the last one of a region at 100 with height 50; column 99 is just outside it.
        assertEquals(Color.RED, px(v, 120, 149));
        assertEquals(Color.WHITE, px(v, 99, 120));
        assertEquals(Color.GREEN, px(v, 310, 310));
        // a higher scene is drawn above, whatever the order of adding
        v.addSenceDraw(image(Color.BLACK, 90, 90, 20, 20), null, 12, 3, 2);
        v.addSenceDraw(image(Color.YELLOW, 90, 90, 20, 20), null, 9, 4, 2);
        // Scene 12 covers scene 9 although scene 9 was added later.
        assertEquals(Color.BLACK, px(v, 105, 105));
        // a second item on single-image scene 10 replaces the first; scene 11 is left to clear
        v.addSenceDraw(image(Color.BLUE, 100, 100, 50, 50), null, 10, 2, 3);
        assertEquals(Color.BLUE, px(v, 120, 120));
        assertEquals(l(11), v.getSence(10, 2, 3));
        assertEquals(l(10, 11), v.getSence(10, 2));
        v.deleteSence(11, 2);
        assertEquals(Color.WHITE, px(v, 310, 310));
        // True when any listed scene is present: scene 30 was never added.
        assertTrue(v.containsSences(l(10, 30)));
        assertFalse(v.containsSences(l(11)));
        // multi-image tab 5 stacks items on scene 7; deleteSence drops one at a time
        assertTrue(v.isMoreImageTab(5));
        v.addSenceDraw(image(Color.RED, 400, 100, 20, 20), null, 7, 5, 4);
        v.addSenceDraw(image(Color.GREEN, 400, 400, 20, 20), null, 7, 5, 5);
        assertEquals(Color.RED, px(v, 410, 110));
        assertEquals(Color.GREEN, px(v, 410, 410));
        // One entry per stacked item.
        assertEquals(l(7, 7), v.getSence(7, 5));
        // The earliest item of the scene goes first: red goes, green stays.
        v.deleteSence(7, 5);
        assertEquals(Color.WHITE, px(v, 410, 110));
        assertEquals(Color.GREEN, px(v, 410, 410));
        v.clear();
        assertFalse(v.containsSences(l(7, 9, 10, 12)));
        assertEquals(Color.WHITE, px(v, 410, 410));
    }

    @Test
    public void recolourScalesFromOwnColourChildColoursAndResets() throws Exception {
        FaceChangView.setInitSencePos(l(6), null);
        FaceChangView v = new FaceChangView(ctx);
        int base = Color.rgb(200, 100, 50);
        v.addSenceDraw(image(base, 0, 0, 50, 50), l(200, 100, 50), 20, 1, 1);
        v.addSenceDraw(image(base, 100, 0, 50, 50), l(200, 100, 50), 21, 1, 1);
        v.addSenceDraw(image(base, 200, 0, 50, 50), l(200, 100, 50), 20, 6, 2);
        List<List<Integer>> child = new ArrayList<>();
        child.add(l(0, 50, 100));
        // Each channel is scaled by target over the layer's own colour, e.g. 200 * 100 / 200 =
        // 100; scene 21 takes the child colour.
        v.setColors(l(100, 50, 25), child, "c.png", l(20, 21), 0, 7);
        assertEquals(Color.rgb(100, 50, 25), px(v, 10, 10));
        assertEquals(Color.rgb(0, 50, 100), px(v, 110, 10));
        // the timed recolour reaches only the item of that time: the newest one
        assertEquals(2, v.getColorsImageTime(l(20), 7));
        v.setColorsAt(l(20, 40, 60), null, null, l(20), 0, 7, 2L);
        assertEquals(Color.rgb(20, 40, 60), px(v, 210, 10));
        assertEquals(Color.rgb(100, 50, 25), px(v, 10, 10));
        // Null colours put every item back to its own colour, timed ones included.
        v.setColors(null, null, null, l(20, 21), 0, 7);
        assertEquals(base, px(v, 10, 10));
        assertEquals(base, px(v, 110, 10));
        assertEquals(base, px(v, 210, 10));
    }

    @Test
    public void dragMovesTheTabsItemDeleteReturnsItsTimeMovesSurvive() throws Exception {
        // No multi-image tabs in this test.
        FaceChangView.setInitSencePos(null, null);
        FaceChangView v = new FaceChangView(ctx);
        ImageView iv = new ImageView(ctx);
        v.setShowView(iv);
        iv.layout(0, 0, 300, 300); // half the design size: one view pixel is two design units
        assertSame(v.getBitmap(), ((BitmapDrawable) iv.getDrawable()).getBitmap());
        String body = image(Color.RED, 100, 100, 40, 40);
        v.addSenceDraw(body, null, 10, 1, 11);
        v.addSenceDraw(image(Color.BLUE, 300, 100, 40, 40), null, 12, 1, 11);
        v.addSenceDraw(image(Color.GREEN, 200, 300, 40, 40), null, 15, 3, 33);
        // The second argument is the tab; (60, 60) view pixels are (120, 120) design, inside the
        // red layer.
        assertFalse(v.setLcationStart(0, 2, 0, 0, 60, 60)); // not the current tab's layer
        // (80, 80) design lies outside both layers of tab 1.
        assertFalse(v.setLcationStart(0, 1, 0, 0, 40, 40)); // nothing there
        assertTrue(v.setLcationStart(0, 1, 0, 0, 60, 60));
        v.setLcationMove(0, 1, 5, 5);
        // The end offset replaces the move offset rather than adding to it: 10, 20 view pixels
        // give 20, 40 design units.
        v.setLcationEnd(0, 1, 10, 20);
        // the whole item (both layers of time 11) moved by 20, 40 design units
        assertEquals(Color.WHITE, px(v, 105, 105));
        assertEquals(Color.RED, px(v, 125, 145));
        assertEquals(Color.BLUE, px(v, 325, 145));
        ArrayList<SceneData> saved = new ArrayList<>();
        saved.add(new SceneData(10, null, 1, body, 11));
        saved.add(new SceneData(15, null, 3, "x", 33));
        // Only entries matching a layer's scene and time get an offset; the scene 15 entry keeps
        // 0.
        v.getMoveInfo(saved);
        assertEquals(20f, saved.get(0).movedX, 0.01);
        assertEquals(40f, saved.get(0).movedY, 0.01);
        assertEquals(0f, saved.get(1).movedX, 0.01);
        // clothes follow a dragged body; deleting the dragged item removes it and gives its time
        v.setClothesTab(3);
        v.setBodysTab(1);
        // (130, 150) design lies inside the moved red layer at 120..159, 140..179.
        assertTrue(v.setLcationStart(0, 1, 0, 0, 65, 75));
        // -20 view pixels move the body and the clothes of tab 3 up 40: green now starts at 260.
        v.setLcationMove(0, 1, 0, -20);
        assertEquals(Color.GREEN, px(v, 210, 265));
        assertEquals(11, v.deleteClickSence());
        // The offset the clothes took during the drag stays after the dragged item is deleted.
        v.setLcationEnd(0, 1, 0, -20);
        assertFalse(v.containsSences(l(10, 12)));
        assertEquals(Color.WHITE, px(v, 125, 105));
        assertEquals(Color.GREEN, px(v, 210, 265));
        // saved moves are put back on the layers of the same scene and time
        v.clear();
        v.addSenceDraw(body, null, 10, 1, 11);
        // The "x" entry matches no layer and changes nothing.
        v.setMoveInfo(saved);
        assertEquals(Color.RED, px(v, 125, 145));
        assertEquals(Color.WHITE, px(v, 105, 105));
    }

    @Test
    public void sceneCanvasScalesToTheScreenStacksAndDrawsBackground() throws Exception {
        FaceChangViewAll.setInitSencePos(null, null, null, null, null, l(4));
        // 300 is the screen width: the bitmap is half the 600-unit design, one pixel to two units.
        FaceChangViewAll v = new FaceChangViewAll(ctx, 300);
        assertEquals(300, v.getBitmap().getWidth());
        assertEquals(600, FaceChangViewAll.getWantW());
        v.setBackground(image(Color.YELLOW, 0, 0, 600, 600));
        v.setBackground(image(Color.CYAN, 0, 0, 600, 600));
        // The second background replaces the first and covers the whole bitmap.
        assertEquals(Color.CYAN, px(v, 5, 295));
        v.addSenceDraw(image(Color.RED, 100, 100, 100, 100), null, 30, 2, 1);
        // Both items of scene 30 are kept: the scene canvas stacks them.
        v.addSenceDraw(image(Color.BLUE, 300, 300, 100, 100), null, 30, 2, 2);
        // a layer of an on-last tab is drawn above higher scenes
        v.addSenceDraw(image(Color.GREEN, 100, 100, 100, 100), null, 3, 4, 3);
        v.addSenceDraw(image(Color.BLACK, 100, 100, 100, 100), null, 40, 2, 4);
        // Pixel 75 is design 150, where green (scene 3) lies over black (scene 40).
        assertEquals(Color.GREEN, px(v, 75, 75));
        assertEquals(Color.BLUE, px(v, 175, 175));
        // hit test in view pixels (the unlaid view is the bitmap: 2 design units a pixel)
        assertTrue(v.onClick(0, 2, 175, 175));
        // -100 view pixels move the blue item by -200 design units, to pixels 50..99.
        v.setLcationEnd(0, 2, -100, 0);
        assertEquals(Color.BLUE, px(v, 75, 175));
        assertEquals(Color.CYAN, px(v, 175, 175));
        assertFalse(v.onClick(0, 2, 5, 5));
        // Only the item of time 1 is recoloured; blue, of time 2, keeps its colour.
        v.setColors(l(0, 0, 0), null, null, l(30), 0, 5, 1L);
        assertEquals(Color.BLUE, px(v, 75, 175));
    }
}
