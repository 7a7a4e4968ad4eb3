package app.particle;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * One particle of a burst: set up by the placers, moved by a TimedUpdater, drawn centred on (x, y).
 */
public class Particle {
    /** Speed in px per ms (RadialPlacer). */
    public float radialX, radialY;
    /** Acceleration in px per ms squared (AngledPlacer). */
    public float angledX, angledY;
    /** Rotation in degrees (ValuePlacer). */
    public float value;
    /** Where it was emitted, where it is now. */
    public float startX, startY, x, y;
    /** When it was emitted, in ms from the start of the burst. */
    public long start;

    public void draw(Canvas canvas, Drawable image) {
        // These are half sizes, so the image is centred on (x, y). A 41 px wide image gets half
        // width 20 and so draws 40 px wide.
        int w = image.getIntrinsicWidth() / 2;
        int h = image.getIntrinsicHeight() / 2;
        // save and restore keep the rotation from affecting later draws on the same canvas.
        canvas.save();
        // The rotation turns about the particle's own centre.
        canvas.rotate(value, x, y);
        image.setBounds((int) x - w, (int) y - h, (int) x + w, (int) y + h);
        image.draw(canvas);
        canvas.restore();
    }
}
