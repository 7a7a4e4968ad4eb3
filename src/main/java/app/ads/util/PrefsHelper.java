package app.ads.util;

import android.content.Context;

/**
 * Ad switches and ids, in the same ANDROID_UTIL_CODE prefs the ad code reads its ids from.
 */
public class PrefsHelper {
    public static Boolean getBoolean(Context context, String key, boolean def) {
        // The result is boxed but never null, because def fills in a missing key.
        return context.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).getString(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, and a read right after it already sees the new
        // value.
        context.getSharedPreferences("ANDROID_UTIL_CODE", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
