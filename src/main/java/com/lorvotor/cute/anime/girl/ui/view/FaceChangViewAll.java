package com.lorvotor.cute.anime.girl.ui.view;

import android.content.Context;

import app.model.SceneData;

import java.util.List;

/**
 * The scene editor's canvas: every tab stacks its items (the editor keeps each pick), scene 0 is
 * the background picture, and the bitmap is the screen's short side wide.
 */
public class FaceChangViewAll extends FaceChangView {
    /** Tabs whose layers are drawn above all others. */
    public static List<Integer> onLast;

    public FaceChangViewAll(Context context, int shortSide) {
        super(context, shortSide);
    }

    public static void setInitSencePos(List<Integer> yanBai, List<Integer> yanZhu, List<Integer> coloursImage, List<Integer> fairbChange, List<Integer> fairbChangeHsb, List<Integer> last) {
        onLast = last;
    }

    @Override
    public boolean isMoreImageTab(int tabPos) {
        // Every tab stacks, so addSenceDraw never replaces a layer here.
        return true;
    }

    @Override
    public int order(SceneData d) {
        // The 100000 offset lifts the listed tabs above all others, as long as scene positions
        // stay below it.
        return (onLast != null && onLast.contains(d.tabPos) ? 100000 : 0) + d.sencePos;
    }

    public void setBackground(String path) {
        // The background is scene 0 on tab -1 with time 0. The old one is removed first, or both
        // would stack.
        deleteSence(0, -1);
        addSenceDraw(path, null, 0, -1, 0);
    }

    /** Hit test at a touch point (view pixels): picks the current tab's item for dragging. */
    public boolean onClick(int tips, int tabPos, float x, float y) {
        return setLcationStart(tips, tabPos, 0, 0, x, y);
    }

    public void setColors(List<Integer> colors, List<List<Integer>> childColors, String file, List<Integer> sences, int sencePos, int tabPos, long time) {
        setColorsAt(colors, childColors, file, sences, sencePos, tabPos, time);
    }
}
