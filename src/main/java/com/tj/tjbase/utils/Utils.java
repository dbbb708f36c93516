/*
 * Static helpers for layout sizes, network state, time text and system screens. The only shared
 * state is lastClickTime, which isFastClick reads and updates for every caller, so an accepted tap
 * on one button blocks taps on any other for a second.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import com.tj.tjbase.common.ConfigKeep;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        return NetworkType.OTHER;
    }

    /**
     * 可以直接播放：用户已允许移动网络播放，或当前不是移动网络
     */
    public static boolean isCanMobileNetPlay(Context context) {
        return ConfigKeep.isAllowPlay(false) || getNetworkType(context) != NetworkType.MOBILE;
    }

    /**
     * 距上次点击超过 1 秒时返回 true（可以响应）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // When at least 1000 ms have passed, this returns true and records the time. For example,
        // taps at t, t+400 and t+1200 give true, false, true; the rejected tap at t+400 does not
        // reset the clock.
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * 打开本应用的系统设置页（去开权限）
     */
    public static void toAppSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 11 位 1 开头的手机号
     */
    public static boolean isAllMobileNumber(String phone) {
        // Only the shape is checked: 13800000000 passes, while 12345 or a number starting with +86
        // fails.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 is ignored for lossless PNG. The recycle comes after compression because the
        // bitmap must still be readable while it is compressed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 按格式解析时间，解析失败为 0
     */
    public static long getLongTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 48 小时内显示“刚刚”“X分钟前”“X小时前”，更早显示日期（showYear 为 false 时不带年份）
     */
    public static String getHumanizationTimeBL48(long time, boolean showYear) {
        long diff = System.currentTimeMillis() - time;
        // The limits use integer division on elapsed milliseconds: 59 min 59 s gives "59分钟前", 47.9
        // hours gives "47小时前", and a time in the future (negative diff) gives "刚刚".
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 48 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat(showYear ? "yyyy-MM-dd" : "MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 只取日期部分
     */
    public static String cutDate(String dateTime) {
        // Null and strings of 10 characters or fewer come back unchanged; longer ones keep the
        // first 10 characters, the length of yyyy-MM-dd.
        if (dateTime == null || dateTime.length() <= 10) {
            return dateTime;
        }
        return dateTime.substring(0, 10);
    }
}
