package com.mivenix.kct.utils;

import android.util.Log;

/**
 * The log of what the user does in the older screens: actions (share, comment, star, ...) and
 * the news read.
 */
public class UserLogUtils {

    private static final String TAG = "UserLog";

    public static void addPoint(String action) {
        Log.i(TAG, "action " + action);
    }

    public static void readNews(String docId) {
        Log.i(TAG, "read " + docId);
    }
}
