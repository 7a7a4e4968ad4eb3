/*
 * Scales layout numbers to the current display and places views in a RelativeLayout with the
 * scaled size and margins. The constructor reads display metrics and records the long side, the
 * short side and the landscape orientation. scaleWidth and scaleHeight divide by 480 and 800 in
 * portrait, with the sides swapped in landscape.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

public class ScreenHelper {

    public int longSide;
    public int shortSide;
    public Boolean landscape=false;

    public Context context;
    public DisplayMetrics metrics;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public ScreenHelper(Context c) {

        metrics = new DisplayMetrics();
        this.context = c;

        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        longSide = metrics.widthPixels > metrics.heightPixels ? metrics.widthPixels : metrics.heightPixels;
        shortSide = metrics.heightPixels < metrics.widthPixels ? metrics.heightPixels : metrics.widthPixels;

        // An orientation that is neither landscape nor portrait leaves landscape false.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
        }

    }

    /**
     * In portrait the width is scaled by shortSide/480, so 100 on a 1080-pixel short side gives
     * 100*1080/480 = 225. In landscape it uses longSide/800, and the result is truncated toward
     * zero.
     */
    public int scaleWidth(int width) {

        float scaled=1;
        if (!landscape) {
            scaled *= width * shortSide * 1.0f / 480.0f;
        } else {
            scaled *= width * longSide * 1.0f / 800.0f;
        }
        return (int) (scaled);
    }

    /**
     * Mirrors scaleWidth with the axes swapped: portrait uses longSide/800 and landscape uses
     * shortSide/480.
     */
    public int scaleHeight(int height) {
        float scaled=1;
        if (!landscape) {
            scaled *= height * longSide * 1.0f / 800.0f;
        } else {
            scaled *= height * shortSide * 1.0f / 480.0f;
        }
        return (int) (scaled);
    }

    /**
     * Differs from addScaledView only in scaling the top margin with scaleWidth. On a 1080x1920
     * portrait screen, top 80 gives 180 here but 192 in addScaledView.
     */
    public void addScaledViewLowered(View view, int[] param, RelativeLayout base) {
        int width = scaleWidth(param[0]);
        int height = scaleHeight(param[1]);
        int left = scaleWidth(param[2]);
        int top = scaleWidth(param[3]);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        base.addView(view, layoutParams);
    }

    /**
     * param holds width, height, left and top in that order, and each is scaled on its matching
     * axis.
     */
    public void addScaledView(View view, int[] param, RelativeLayout base) {
        int width = scaleWidth(param[0]);
        int height = scaleHeight(param[1]);
        int left = scaleWidth(param[2]);
        int top = scaleHeight(param[3]);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        base.addView(view, layoutParams);
    }

}
