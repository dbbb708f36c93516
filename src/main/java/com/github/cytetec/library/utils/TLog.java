package com.github.cytetec.library.utils;

import android.util.Log;

/**
 * Log output of the older screens.
 */
public class TLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
