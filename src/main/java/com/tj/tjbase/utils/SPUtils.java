/*
 * Stores and reads string values in one private SharedPreferences file. put writes with apply, so
 * the disk write happens in the background, but a getString right after it in the same process
 * already sees the new value.
 */
package com.tj.tjbase.utils;

import android.content.Context;

/**
 * SharedPreferences 读写（文件 sp_data）
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_data";

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
