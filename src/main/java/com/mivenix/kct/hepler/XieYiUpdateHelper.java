/*
 * Tracks whether the user has read the latest version of three agreements by comparing each
 * agreement's stored read time with a fixed update time. hasXieYiUnRead and buildRedPointParams
 * report the result, and the read methods store the current time to clear it.
 */
package com.mivenix.kct.hepler;

import com.google.gson.Gson;
import com.tj.tjbase.common.ConfigKeep;

import java.util.HashMap;
import java.util.Map;

public class XieYiUpdateHelper {
    private static final String KEY_PROTOCOL_READ_TIME = "key_protocol_read_time";//协议阅读时间
    private static final String KEY_PRIVATE_READ_TIME = "key_private_read_time";//隐私权阅读时间
    private static final String KEY_COPYRIGHT_READ_TIME = "key_copyright_read_time";//版权阅读时间

    /**
     * An update time of 0 is never above a stored time, and the lookup passes 0 as the fallback,
     * so this agreement never shows as unread.
     */
    private static final long PROTOCOL_UPDATE_TIME = 0L;//协议更新时间
    /**
     * Nonzero, so the privacy item stays unread until readPrivate stores a device time later than
     * this value.
     */
    private static final long PRIVATE_UPDATE_TIME = 1719278055000L;//隐私权更新时间
    private static final long COPYRIGHT_UPDATE_TIME = 0L;//版权更新时间

    private static boolean isProtocolUnRead() {
        return ConfigKeep.getLong(KEY_PROTOCOL_READ_TIME, 0) < PROTOCOL_UPDATE_TIME;
    }

    private static boolean isPrivateUnRead() {
        return ConfigKeep.getLong(KEY_PRIVATE_READ_TIME, 0) < PRIVATE_UPDATE_TIME;
    }

    private static boolean isCopyRightUnRead() {
        return ConfigKeep.getLong(KEY_COPYRIGHT_READ_TIME, 0) < COPYRIGHT_UPDATE_TIME;
    }

    public static void readProtocol() {
        ConfigKeep.putLong(KEY_PROTOCOL_READ_TIME, System.currentTimeMillis());
    }

    public static void readPrivate() {
        ConfigKeep.putLong(KEY_PRIVATE_READ_TIME, System.currentTimeMillis());
    }

    public static void readCopyRight() {
        ConfigKeep.putLong(KEY_COPYRIGHT_READ_TIME, System.currentTimeMillis());
    }

    public static void readAll() {
        readProtocol();
        readPrivate();
        readCopyRight();
    }

    public static boolean hasXieYiUnRead() {
        return isProtocolUnRead() || isPrivateUnRead() || isCopyRightUnRead();
    }

    /**
     * Produces a JSON object of three booleans, for example
     * {"showProtocolRedPoint":false,"showPrivateRedPoint":true,"showCopyrightRedPoint":false}.
     * HashMap gives no fixed field order.
     */
    public static String buildRedPointParams() {
        Map<String, Boolean> map = new HashMap<>();
        map.put("showProtocolRedPoint", isProtocolUnRead());
        map.put("showPrivateRedPoint", isPrivateUnRead());
        map.put("showCopyrightRedPoint", isCopyRightUnRead());
        return new Gson().toJson(map);
    }
}
