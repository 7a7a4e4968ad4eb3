package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.picker.PickerLauncher;
import app.setup.BitmapLoader;
import app.setup.config.ImageConfig;
import app.util.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    static ImageView view() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        return view;
    }

    /** Glide decodes on its own threads and delivers on the main looper. */
    static Drawable shown(ImageView view) throws Exception {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    /** J25: a tab icon goes ImageUtils.loadImage -> AppInitializer -> UriImageLoader -> Glide -> ImageViewTarget. */
    @Test
    public void assetImageReachesItsView() throws Exception {
        ImageView view = view();
        ImageUtils.loadImage("tab/c1_acc.png", view);
        Bitmap shown = ((BitmapDrawable) shown(view)).getBitmap();
        Bitmap asset = BitmapLoader.loadBitmap(view.getContext(), "tab/c1_acc.png");
        assertEquals(asset.getWidth(), shown.getWidth());
        assertEquals(asset.getPixel(32, 32), shown.getPixel(32, 32));
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.getScaleType());
    }

    /** The uriString source builds its request by hand from Glide's loaders; with no source there is no request;
     *  the picker's thumbnails (BaseApplication's ImageDisplayer) are fitted to their view. */
    @Test
    public void uriSourceNoSourceAndPickerThumbnail() throws Exception {
        ImageView view = view();
        File file = new File(view.getContext().getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        red.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        UriImageLoader loader = new UriImageLoader();
        b.b.a.j manager = b.b.a.e.f(view.getContext());
        ImageConfig config = new ImageConfig();
        assertNull(loader.buildRequest(config, manager));
        config.uriString = Uri.fromFile(file).toString();
        loader.buildRequest(config, manager).b(new ImageViewTarget(loader, view, config, view));
        Bitmap shown = ((BitmapDrawable) shown(view)).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
        ImageView thumb = view();
        PickerLauncher.getInstance().imageLoader.displayImage(thumb.getContext(), file.getPath(), thumb);
        assertTrue(shown(thumb).getIntrinsicWidth() > 40);
    }
}
