/*
 * Keeps small app-wide values under fixed string keys: a switch for installing the publish
 * package, a gray-theme flag, a push registration id, and JSON text for splash data, custom
 * columns, caller-named column lists and area data. Every writer has a matching reader that uses
 * the same key. Booleans default to false and strings to an empty string when nothing has been
 * stored. All entries go through SharedPreferenceUtils except the area data, which uses SPUtils,
 * so each write/read pair must stay on the same helper. The class cannot be instantiated.
 */
package com.mivenix.kct.utils;

import android.content.Context;

import com.tj.tjbase.utils.SPUtils;

/**
 * 缓存工具类
 * 用于读取，写入等
 */

public class CacheUtils {

    private static final String TAG = "CacheUtils";
    //细看定制栏目
    private final static String COMPOSITE_COLUMN_List = "CompositeColumnList";

    private final static String SPLASH_LIST = "SplashnList";

    public static boolean isHomePage;

    private CacheUtils() {
    }

    /**
     * 开关:是否需要安装发布包
     */
    private final static String NEED_INATALL_PATHPACK = "hasePathPackage";

    /**
     * 写入开关配置:是否需要安装发布包
     */
    public static void wirteNeedInatallPathPack(Context context, boolean needInatallPathPack){
         SharedPreferenceUtils.putBoolean(context,NEED_INATALL_PATHPACK, needInatallPathPack);
    }


    /**
     * 读取开关配置:是否需要安装发布包
     * @return true 需要安装  false 不需要安装
     *
     */
    public static Boolean readNeedInatallPathPack(Context context){
        // Returns false until wirteNeedInatallPathPack has stored a value.
        return  SharedPreferenceUtils.getBoolean(context,NEED_INATALL_PATHPACK, false);
    }


    /**
     * 闪屏数据
     */
    public static void writeSplashList(Context context,String jsonValue){

        SharedPreferenceUtils.putString(context,SPLASH_LIST,jsonValue);

    }
    public  static String readSplashList(Context context){

       // Returns an empty string, not null, when no splash JSON has been written yet.
       return SharedPreferenceUtils.getString(context,SPLASH_LIST,"");
    }

    /**
     * 写入细看定制栏目json数据
     */
    public static void writeCompositeList(Context context, String jsonValue) {
        SharedPreferenceUtils.putString(context, COMPOSITE_COLUMN_List, jsonValue);
    }

    /**
     * 读取细看定制栏目json数据
     */
    public static String readCompositeList(Context context) {
        return SharedPreferenceUtils.getString(context, COMPOSITE_COLUMN_List, "");
    }
    /**
     * 写栏目数据json（栏目管理）
     */
    public static void writeList(Context context, String COLUMN_LIST, String jsonValue) {
        // The key comes from the caller, so readList must be given exactly the same key string to
        // get this JSON back.
        SharedPreferenceUtils.putString(context, COLUMN_LIST, jsonValue);
    }
    /**
     * 读栏目数据json（栏目管理）COLUMN_LIST
     */
    public static String readList(Context context,String COLUMN_LIST) {
        return SharedPreferenceUtils.getString(context, COLUMN_LIST, "");
    }

    /**
     * 个性推送
     */
    private final static String JPUSH_REGISTRATION_ID = "registrationId";

    /**
     * Reading before any write yields an empty string rather than null.
     */
    public static void setRegistrationId(Context context, String registrationId) {
        SharedPreferenceUtils.putString(context, JPUSH_REGISTRATION_ID, registrationId);
    }

    public static String getRegistrationId(Context context) {
        return SharedPreferenceUtils.getString(context, JPUSH_REGISTRATION_ID, "");
    }

    /**
     * 灰色主题
     */
    private final static String THEME_GRAY = "theme_gray";

    public static void setGrayTheme(Context context, boolean isGray) {
        SharedPreferenceUtils.putBoolean(context, THEME_GRAY, isGray);
    }

    public static boolean isGrayTheme(Context context) {
        // Stays false until setGrayTheme(true) has been called.
        return SharedPreferenceUtils.getBoolean(context, THEME_GRAY, false);
    }


    private static final String JIMU_TOTAL_AREA_DATA = "jimu_total_area_data";

    public static void writeAreaData(Context context, String jsonValue) {
        // Written through SPUtils rather than SharedPreferenceUtils, so readAreaData must also use
        // SPUtils with the same key to find it.
        SPUtils.put(context, JIMU_TOTAL_AREA_DATA, jsonValue);
    }

    public static String readAreaData(Context context) {
        return SPUtils.getString(context, JIMU_TOTAL_AREA_DATA, "");
    }
}
