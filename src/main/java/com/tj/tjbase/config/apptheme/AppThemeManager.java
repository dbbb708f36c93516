/*
 * Keeps the app theme as a JSON string in the "config" SharedPreferences and as a cached
 * AppThemeBean, reached through one lazily created instance. savaAppTheme drops the cached bean
 * and writes the raw JSON, while getAppTheme rereads and parses the stored JSON and substitutes an
 * empty bean when parsing gives null. isGrayTheme answers from the cached bean when there is one
 * and loads it otherwise. setGrayTheme changes only the cached bean, so the next savaAppTheme or
 * getAppTheme discards that flag.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

import java.lang.reflect.Modifier;

/**
 * Description : app主题换肤控制类
 */
public class AppThemeManager {

    private static final String TAG = "AppThemeManager";

    private static AppThemeManager manager;
    private AppThemeBean appThemeBean;
    private static String APP_THEME_JSON = "app_theme_json";
    private static SharedPreferences sp;

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another instance.
     */
    public static AppThemeManager getInstance() {
        if (manager == null) {
            synchronized (AppThemeManager.class) {
                if (manager == null) {
                    manager = new AppThemeManager();
                }
            }
        }
        return manager;
    }


    /**
     * Only the in-memory bean changes; nothing is written to SharedPreferences.
     */
    public void setGrayTheme(boolean isGray) {
        if (appThemeBean == null) {
            appThemeBean = new AppThemeBean();
            appThemeBean.setIsGray(isGray);
        } else {
            appThemeBean.setIsGray(isGray);
        }

    }

    /**
     * 判断当前是否使用的定制主题
     */
    public boolean isCustomTheme() {

        return false;
    }

    /**
     * 缓存当前使用的主题
     */
    public void savaAppTheme(String appThemejson) {
        // Dropping the cache makes the next isGrayTheme reload from the JSON stored below instead
        // of returning stale values.
        if (appThemeBean != null){
            appThemeBean =null;
        }

        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sp.edit();
        Log.e(TAG, "savaAppThemeConfig -->json==" + appThemejson);
        editor.putString(APP_THEME_JSON, appThemejson);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new string for the next getString.
        editor.apply();
    }
    /**获取当前使用的 主题
     *
     * @return
     */
    public AppThemeBean getAppTheme() {

        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        GsonBuilder builder = new GsonBuilder();
        // Gson already skips static and transient fields by default; adding FINAL also leaves
        // final fields out of parsing.
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        Gson gson = builder.create();
        // Null when nothing was ever saved; Gson turns a null string into a null bean, which the
        // check below replaces.
        String appThemejson = sp.getString(APP_THEME_JSON, null);
        Log.e(TAG, "getAppTheme -->appThemejson==" + appThemejson);
        try {
            // If parsing throws, appThemeBean keeps whatever it held before this call.
            appThemeBean = gson.fromJson(appThemejson, AppThemeBean.class);
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (appThemeBean == null){
            appThemeBean = new AppThemeBean();
        }
        return appThemeBean;
    }

    /**
     * 是否是灰色主题
     * */
    public boolean isGrayTheme(){
        // The cached bean saves a preferences read and a parse on each call.
        if (appThemeBean != null){
            return appThemeBean.isIsGray();
        }
        return getAppTheme().isIsGray();
    }

}
