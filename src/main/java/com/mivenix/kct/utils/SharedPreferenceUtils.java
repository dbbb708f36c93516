/*
 * Static wrappers over one private preferences file named "config". Each getter reads a key and
 * falls back to the caller's default, and each putter opens an editor, writes one value and
 * applies it. Every call fetches the file through sp, so callers only need to pass some Context.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's "config" preferences.
 */
public class SharedPreferenceUtils {

    private static SharedPreferences sp(Context context) {
        // Context.getSharedPreferences returns the same cached instance for the same name within
        // the process, so fetching it on each access does not reread the file.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but the caller gets no success result.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }
}
