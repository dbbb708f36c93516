package com.mivenix.kct.hepler;

import com.tj.tjbase.common.ConfigKeep;

/**
 * Usage-time statistics: when the app began to be used, kept until the next start.
 */
public class ZXBBuryingPointHelper {
    private static final String KEY_START_TIME = "key_app_start_time";//开始使用时间

    public static void saveStartTime() {
        ConfigKeep.putLong(KEY_START_TIME, System.currentTimeMillis());
    }

    public static long getStartTime() {
        return ConfigKeep.getLong(KEY_START_TIME, 0);
    }
}
