/*
 * Turns a past timestamp in milliseconds into a relative label in Chinese. Anything a week or more
 * old falls back to a month-day date.
 */
package com.mivenix.kct.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static final SimpleDateFormat MD_F = new SimpleDateFormat("MM-dd");

    /**
     * 显示聪明的时间日期，根据当前的时间数值，如果时间是刚刚的，刚刚之前，前天之前等等
     */
    public static String getSmartDate(Long mils) {
        Date d = new Date();
        Long nowTime = d.getTime();
        Long now = Long.valueOf(nowTime);
        // The elapsed milliseconds are split into whole days, then the hours, minutes and seconds
        // of the remainder; for example, 26 hours gives day 1 and hours 2.
        Long chaZhiHaoMiao = now - mils;
        long day = chaZhiHaoMiao / (1000 * 60 * 60 * 24);
        long hours = chaZhiHaoMiao % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        long minutes = chaZhiHaoMiao % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);
        long miaos = chaZhiHaoMiao % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;
        // Units are checked from largest to smallest: 7 or more days gives MM-dd, 2 to 6 days
        // gives N天前, 1 day gives 昨天, then whole hours give N小时前, 30 or more minutes give N分钟前, and
        // anything else gives 刚刚.
        if (day >= 7) {
            return getDateMD_FStr(mils);
        } else {
            if (day >= 2) {
                return day + "天前";
            } else if (day >= 1) {
                return "昨天";
            } else if (hours >= 1) {
                return hours + "小时前";
            } else if (minutes >= 30) {
                return minutes + "分钟前";
            } else {
                return "刚刚";
            }
        }
    }

    public static String getDateMD_FStr(Long mils) {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(mils);
        return MD_F.format(now.getTime());
    }

}
