/*
 * Reads and writes app settings in the private "config" preferences file through static helpers.
 * Each helper looks up the file again from TJBase's context, so TJBase must hold a context before
 * any call. The generic put and get methods are the base, and the named methods wrap fixed keys.
 * The current site is stored as four separate keys that getNode reassembles.
 */
package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivenix.kct.bean.Node;
import com.tj.tjbase.TJBase;

/**
 * 应用配置，保存在 SharedPreferences（config）中
 */
public class ConfigKeep {

    private static final String KEY_NODE_CODE = "node_code";
    private static final String KEY_NODE_NAME = "node_name";
    private static final String KEY_NODE_MMS_URL = "node_mms_url";
    private static final String KEY_NODE_MMS_TOKEN = "node_mms_token";
    private static final String KEY_TEXT_ZOOM = "text_zoom";
    private static final String KEY_THEME_STYLE = "theme_style";
    private static final String KEY_ALLOW_PLAY = "allow_mobile_net_play";
    private static final String KEY_ALLOW_DOWNLOAD = "allow_wifi_auto_download";
    private static final String KEY_ALLOW_PUSH = "allow_push";
    /**
     * 默认站点编码
     */
    private static final String DEFAULT_NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    /**
     * getSharedPreferences returns the same cached object for a name, so repeating the lookup is
     * cheap. A null context from TJBase throws NullPointerException here.
     */
    private static SharedPreferences sp() {
        return TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // Each put uses apply: memory updates immediately, and the disk write happens later
        // without reporting failure.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * 当前站点
     */
    public static Node getNode() {
        // Unset keys fall back to the default site code and to empty strings, so this never
        // returns null fields even on first launch.
        Node node = new Node(getNodeCode(), getString(KEY_NODE_NAME, ""));
        node.setMmsUrl(getString(KEY_NODE_MMS_URL, ""));
        node.setMmsToken(getString(KEY_NODE_MMS_TOKEN, ""));
        return node;
    }

    public static void setNode(Node node) {
        // The four keys are applied one by one, so a crash between them could leave a mixed site
        // record. The node's values must be Strings; a null value passed to putString removes that
        // key, and the next read returns the default.
        putString(KEY_NODE_CODE, node.getNodeCode());
        putString(KEY_NODE_NAME, node.getName());
        putString(KEY_NODE_MMS_URL, node.getMmsUrl());
        putString(KEY_NODE_MMS_TOKEN, node.getMmsToken());
    }

    public static String getNodeCode() {
        // Until setNode has run, this returns the built-in default code.
        return getString(KEY_NODE_CODE, DEFAULT_NODE_CODE);
    }

    /**
     * 网页文字缩放（百分比）
     */
    public static int getTextZoom(int defValue) {
        // The value is a percentage, for example 100 for normal size or 120 for one fifth larger;
        // defValue is returned when nothing was saved.
        return getInt(KEY_TEXT_ZOOM, defValue);
    }

    public static void setTextZoom(int textZoom) {
        putInt(KEY_TEXT_ZOOM, textZoom);
    }

    public static int getThemeStyle(int defValue) {
        return getInt(KEY_THEME_STYLE, defValue);
    }

    /**
     * 是否允许移动网络播放
     */
    public static boolean isAllowPlay(boolean defValue) {
        return getBoolean(KEY_ALLOW_PLAY, defValue);
    }

    public static void setAllowPlay(boolean allow) {
        putBoolean(KEY_ALLOW_PLAY, allow);
    }

    /**
     * 是否允许 wifi 下自动下载
     */
    public static boolean isAllowDownload(boolean defValue) {
        return getBoolean(KEY_ALLOW_DOWNLOAD, defValue);
    }

    public static void setAllowDownload(boolean allow) {
        putBoolean(KEY_ALLOW_DOWNLOAD, allow);
    }

    /**
     * 是否允许推送
     */
    public static boolean isAllowPush(boolean defValue) {
        return getBoolean(KEY_ALLOW_PUSH, defValue);
    }

    public static void setAllowPush(boolean allow) {
        putBoolean(KEY_ALLOW_PUSH, allow);
    }
}
