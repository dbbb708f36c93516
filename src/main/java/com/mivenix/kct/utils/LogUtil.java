/*
 * Thin wrappers over Android's Log at debug, info and error levels, with a null message logged as
 * the text "null".
 */
package com.mivenix.kct.utils;

import android.util.Log;

/**
 * Log lines with a tag.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
