/*
 * Checks that an asset image passed to ImageUtils.loadImage ends up drawn in an ImageView,
 * matching what BitmapLoader decodes from the same asset. view() builds a started activity that
 * holds the view, and shown() pumps the main looper until a drawable appears. The test then
 * compares width, one pixel and the scale type.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.setup.BitmapLoader;
import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    static ImageView view() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // The explicit 100×100 layout params give the view a non-zero size inside a real activity
        // window.
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    /** Glide decodes on its own threads and delivers on the main looper. */
    static Drawable shown(ImageView view) throws Exception {
        // Polls at most 200 times with 25 ms pauses, about 5 s in all. If nothing arrives it
        // returns null, and the caller fails with a NullPointerException at getBitmap.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    /** a tab icon goes ImageUtils.loadImage -> AppInitializer -> UriImageLoader -> Glide -> ImageViewTarget. */
    @Test
    public void assetImageReachesItsView() throws Exception {
        ImageView view = view();
        ImageUtils.loadImage("tab/c1_acc.png", view);
        Bitmap shown = ((BitmapDrawable) shown(view)).getBitmap();
        Bitmap asset = BitmapLoader.loadBitmap(view.getContext(), "tab/c1_acc.png");
        assertEquals(asset.getWidth(), shown.getWidth());
        // BitmapLoaderTest shows this asset is 64 pixels wide, so (32, 32) samples its centre.
        assertEquals(asset.getPixel(32, 32), shown.getPixel(32, 32));
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
    }
}
