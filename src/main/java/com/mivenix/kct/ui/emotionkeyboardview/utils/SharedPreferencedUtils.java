package com.mivenix.kct.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept on the device (e.g. "liveId" + room id: the user reserved a reminder for that room).
 */
public class SharedPreferencedUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("emotion_keyboard", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
