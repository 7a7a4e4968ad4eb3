package app.crash;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Sets the app's density so that the screen is as wide in dp as the design (designWidth pixels
 * at xxhdpi, 3 px per dp): layouts keep their proportions on every screen width.
 */
public class ScreenAdapter {
    public final Application application;
    public final float designWidth;

    public ScreenAdapter(Application application, float designWidth) {
        this.application = application;
        this.designWidth = designWidth;
    }

    public void apply() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        // Example: a 1080 px short side with designWidth 1080 gives density 1080 * 3 / 1080 = 3,
        // so the screen is 360 dp wide.
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) * 3f / designWidth;
        // scaledDensity divided by the old density is the user's font scale. Multiplying it by the
        // new density keeps that scale.
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        // DENSITY_DEFAULT is 160, so density 3 gives densityDpi 480.
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
