package com.mivenix.kct.utils;

/**
 * Short and long toasts with the application's context; the same as the base module's.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        com.tj.tjbase.utils.ToastUtils.showToast(msg);
    }

    public static void showLongToast(String msg) {
        com.tj.tjbase.utils.ToastUtils.showLongToast(msg);
    }

    public static void showToastCustom(String msg, int points) {
        com.tj.tjbase.utils.ToastUtils.showToastCustom(msg, points);
    }
}
