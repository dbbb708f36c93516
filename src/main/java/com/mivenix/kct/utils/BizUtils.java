package com.mivenix.kct.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;

import java.util.HashMap;
import java.util.Map;

/**
 * The read marks of the lists: which content ids the user has opened, and on which day
 * (yyyy-MM-dd), kept on the device so read titles stay grey after a restart.
 */
public class BizUtils {

    private static final String PREFS = "read_cache";
    private static final String KEY = "read_list";
    private static ReadCacheHashList readCache;

    public static synchronized ReadCacheHashList getReadCacheHashList() {
        if (readCache == null) {
            readCache = new ReadCacheHashList();
            String json = TJBase.getInstance().getContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
            if (json != null) {
                Map<String, String> stored = new Gson().fromJson(json, new TypeToken<Map<String, String>>() {
                }.getType());
                if (stored != null) {
                    readCache.putAll(stored);
                }
            }
        }
        return readCache;
    }

    /** Content id to the day it was read. */
    public static class ReadCacheHashList extends HashMap<String, String> {

        public void putInformation(String contentId, String time) {
            put(contentId, time);
        }

        public void save(Context context) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY, new Gson().toJson(this)).apply();
        }
    }
}
