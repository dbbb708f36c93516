// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.utils.Debuger.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        Log.d(TAG, String.valueOf(log));
    }
}
