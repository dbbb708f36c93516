/*
 * Thin wrappers over Android's Log at debug, info and warning levels. String.valueOf turns a null
 * message into the text "null".
 */
package com.mivenix.kct.utils;

import android.util.Log;

/**
 * Short-named log lines with a tag.
 */
public class L {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
