package com.mivenix.kct.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Sizes, times and checks the screens share; several hand on to the base module's Utils.
 */
public class Utils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static int dip2px(Context context, float dp) {
        return com.tj.tjbase.utils.Utils.dip2px(context, dp);
    }

    /** An 11-digit mobile number starting with 1. */
    public static boolean isAllMobileNumber(String phone) {
        return com.tj.tjbase.utils.Utils.isAllMobileNumber(phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        return com.tj.tjbase.utils.Utils.bmpToByteArray(bmp, needRecycle);
    }

    /** The date part of "yyyy-MM-dd HH:mm:ss". */
    public static String cutDate(String dateTime) {
        return com.tj.tjbase.utils.Utils.cutDate(dateTime);
    }

    public static String getDateByTimeMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public static String formatData(long millis) {
        return getDateByTimeMillis(millis, TIME_PATTERN);
    }

    /** A play position or length: "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" time as the lists show it ("刚刚", "3小时前", "昨天", ...); a text
     * in another form comes back as it is.
     */
    public static String getHumanizationTime(String time) {
        long millis = com.tj.tjbase.utils.Utils.getLongTime(time, TIME_PATTERN);
        return millis == 0 ? time : DateUtils.getSmartDate(millis);
    }

    /**
     * A tip's "yyyy-MM-dd HH:mm:ss" time: relative within 48 hours, else its month and day; a text
     * in another form comes back as it is.
     */
    public static String getHumanizationTimeBL(String time) {
        long millis = com.tj.tjbase.utils.Utils.getLongTime(time, TIME_PATTERN);
        return millis == 0 ? time : com.tj.tjbase.utils.Utils.getHumanizationTimeBL48(millis, false);
    }
}
