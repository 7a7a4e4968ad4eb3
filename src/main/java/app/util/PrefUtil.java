/*
 * Reads and writes boolean and float values in one private SharedPreferences file named by
 * PREF_NAME. The getters return defaultValue when the key is absent. The putters open an editor on
 * each call and commit synchronously, returning whether the write reached storage. A key stored as
 * one type and read as the other makes SharedPreferences throw ClassCastException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private static final String PREF_NAME = "ANDROID_UTIL_CODE";

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean(key, defaultValue);
    }

    public static boolean putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.edit().putBoolean(key, value).commit();
    }

    public static float getFloatPref(Context context, String key, float defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getFloat(key, defaultValue);
    }

    public static boolean putFloatPref(Context context, String key, float value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.edit().putFloat(key, value).commit();
    }
}
