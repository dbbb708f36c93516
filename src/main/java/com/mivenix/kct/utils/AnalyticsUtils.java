package com.mivenix.kct.utils;

import android.util.Log;

/**
 * Reports to the analytics service when a content's page is entered, left or shared. The
 * service's SDK is not in the tree, so the events go to the log.
 */
public class AnalyticsUtils {

    public static void comeIn(String contentId, boolean isNews) {
        Log.i("Analytics", "comeIn " + contentId + " " + isNews);
    }

    public static void getOut(String contentId, boolean isNews) {
        Log.i("Analytics", "getOut " + contentId + " " + isNews);
    }

    public static void share(String contentId, boolean isNews) {
        Log.i("Analytics", "share " + contentId + " " + isNews);
    }
}
