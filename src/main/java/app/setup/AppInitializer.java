package app.setup;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.config.GlobalConfig;
import app.loader.ImageViewTarget;
import app.loader.UriImageLoader;
import app.loader.okhttp.OkHttpGlideModule;
import app.setup.config.ImageConfig;

import b.b.a.e;

import okhttp3.OkHttpClient;

/** The app's image loader: Glide (with its OkHttp module) behind the UriImageLoader given at start. */
public class AppInitializer {
    static Context context;
    static UriImageLoader loader;

    /** No crash-report service in this build; app.crash.CrashHandler records crashes. */
    public static void initCrashReport(Context context) {
    }

    /** poolSize: the image disk cache in MB, read by GlideModelConfig when Glide is built here. */
    public static void initialize(Context c, int poolSize, UriImageLoader imageLoader) {
        // The application context is kept for the Glide calls, so no activity is held.
        context = c.getApplicationContext();
        loader = imageLoader;
        // This is set before the module below is built, so the cache size is in place first.
        GlobalConfig.thumbSize = poolSize;
        new OkHttpGlideModule(context, new OkHttpClient());
    }

    /** Shows the image at path (an asset path, or a file path starting with "/") in view. */
    public static void loadImage(String path, ImageView view) {
        ImageConfig config = new ImageConfig();
        config.path = path;
        // This must not run before initialize, because loader is still null until then.
        loader.buildRequest(config, e.f(view.getContext())).b(new ImageViewTarget(loader, view, config, view));
    }

    public static void clearMemoryCache() {
        // Glide's clearMemory must be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void trimMemory(int level) {
        // level is the value the system passes to onTrimMemory.
        Glide.get(context).trimMemory(level);
    }
}
