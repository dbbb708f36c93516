package com.mivenix.kct.utils;

/**
 * The article id of the notification that opened the app, until the home screen opens it.
 */
public class AppUtils {
    public static String NOTIFY_AID;
}
