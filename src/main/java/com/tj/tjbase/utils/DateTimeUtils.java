/*
 * Formats a millisecond duration as days, hours and minutes.
 */
package com.tj.tjbase.utils;

public class DateTimeUtils {

    /**
     * 毫秒时长转为“X天X小时X分”，例如 90061000 为 "1天1小时1分"
     */
    public static String convertLongTime2DHM(long millis) {
        // Seconds are dropped: 5400000 ms is 90 minutes, giving "0天1小时30分".
        long minutes = millis / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        return days + "天" + hours + "小时" + mins + "分";
    }
}
