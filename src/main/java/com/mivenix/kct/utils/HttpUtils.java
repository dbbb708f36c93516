package com.mivenix.kct.utils;

import android.content.Context;

/**
 * Whether a network connection is up.
 */
public class HttpUtils {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
