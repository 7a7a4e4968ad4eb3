/*
 * Robolectric tests of start-up helpers. CrashHandler records a crash in crash.log and then passes
 * it to the handler that was installed before it. ScreenAdapter rescales the display metrics to a
 * design width. The app's memory callbacks empty Glide's bitmap pool.
 */
package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsTheCrashThenHandsItOn() throws Exception {
        final Throwable[] handedOn = new Throwable[1];
        // The default handler is process-wide, so it is restored in finally to keep it from
        // affecting later tests.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before init, so CrashHandler finds it as the previous handler; assertSame
        // checks that the same throwable reaches it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        try {
            CrashHandler.getInstance().init(app);
            RuntimeException boom = new RuntimeException("boom in test");
            // The installed handler is called directly, so nothing is thrown and the test thread
            // keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertSame(boom, handedOn[0]);
            // The record is written to crash.log in the app's files directory.
            String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()));
            assertTrue(log.contains("boom in test"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    /** The screen becomes 360 dp wide, as the 1080 px design at 3 px per dp; text keeps its scale. */
    @Test
    public void screenAdapterScalesToTheDesignWidth() {
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        m.widthPixels = 1440;
        m.heightPixels = 2560;
        m.density = 2;
        m.scaledDensity = 2.2f;
        // 1080 design px at 3 px per dp is 360 dp, and 1440 px / 360 = 4; scaledDensity keeps its
        // ratio of 1.1 to density, so 4 × 1.1 = 4.4.
        new ScreenAdapter(app, 1080f).apply();
        assertEquals(4f, m.density, 0.001);
        assertEquals(4.4f, m.scaledDensity, 0.001);
        // 360 dp at density 4 is 1440 px, the full screen width.
        assertEquals(1440, DensityUtil.dpToPx(app, 360));
    }

    /** Low memory and a hard trim empty Glide's bitmap pool. */
    @Test
    public void lowMemoryAndTrimClearTheImageCache() {
        BitmapPool pool = Glide.get(app).getBitmapPool();
        pool.put(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        app.onLowMemory();
        assertNull(pool.get(8, 8, Bitmap.Config.ARGB_8888));
        pool.put(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertNull(pool.get(8, 8, Bitmap.Config.ARGB_8888));
        pool.put(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // A bitmap put in with no callback in between can be taken back, so the nulls above come
        // from the two callbacks.
        assertNotNull(pool.get(8, 8, Bitmap.Config.ARGB_8888));
    }
}
