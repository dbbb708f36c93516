/*
 * Holds the app configuration as a ConfigBean that is shared statically and stored as raw JSON
 * under its own key in the "config" SharedPreferences. savaConfig parses the JSON into the cache
 * first and then persists the string. getConfig returns the cache when present and otherwise
 * parses the stored string. It returns null when nothing was saved or the stored JSON fails to
 * parse.
 */
package com.tj.tjbase.config.uploadfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;

/**
 * Description : 配置
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    private static ConfigManager manager;
    private static ConfigBean configBean;
    private static String UPLOAD_FILE_JSON = "congfigJson";
    private static SharedPreferences sp;

    public static ConfigManager getInstance() {
        if (manager == null) {
            synchronized (ConfigManager.class) {
                if (manager == null) {
                    manager = new ConfigManager();
                }
            }
        }

        return manager;
    }

    /**
     * Malformed JSON makes fromJson throw here, before anything is written, so neither the cache
     * nor the stored string changes.
     */
    public void savaConfig(String configJson) {

        // Null or empty input is ignored, keeping both the previous cache and the stored string.
        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        Gson gson = new Gson();
        configBean = gson.fromJson(configJson, ConfigBean.class);

        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = sp.edit();
        Log.e(TAG, "savaConfig -->json==" + configJson);
        editor.putString(UPLOAD_FILE_JSON, configJson);
        editor.apply();

    }

    /**
     * 获取配置
     */
    public ConfigBean getConfig() {

        // Once a bean is cached, the stored string is never reread.
        if (configBean != null) {
            return configBean;
        }

        if (sp == null) {
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        Gson gson = new Gson();
        String configJson = sp.getString(UPLOAD_FILE_JSON, null);
        Log.e(TAG, "getConfig -->json==" + configJson);
        try {
            // A missing key gives null here, and a parse exception leaves configBean null, so
            // callers must handle a null return.
            configBean = gson.fromJson(configJson, ConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return configBean;
    }


}
