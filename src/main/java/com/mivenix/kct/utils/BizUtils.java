/*
 * Holds the read list as one lazily built in-memory map shared by the whole app, loaded from its
 * preferences file on the first request. Callers change the map and then call save to write it
 * back.
 */
package com.mivenix.kct.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivenix.kct.base.App;

import java.util.HashMap;
import java.util.Map;

/**
 * The read list: content ids the user opened, each with the day it was read, kept in shared preferences.
 */
public class BizUtils {

    private static final String SP_NAME = "read_cache";
    private static ReadCacheHashList readCacheHashList;

    public static synchronized ReadCacheHashList getReadCacheHashList() {
        if (readCacheHashList == null) {
            readCacheHashList = new ReadCacheHashList();
            Map<String, ?> all = App.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getAll();
            for (Map.Entry<String, ?> e : all.entrySet()) {
                // Every stored value becomes a string, so the map holds text whatever type was
                // stored.
                readCacheHashList.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return readCacheHashList;
    }

    public static class ReadCacheHashList extends HashMap<String, String> {

        public void putInformation(String id, String time) {
            put(id, time);
        }

        public void save(Context context) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, String> e : entrySet()) {
                editor.putString(e.getKey(), e.getValue());
            }
            // apply writes in the background. Entries are only added or overwritten here, so a key
            // taken out of the map stays in the file.
            editor.apply();
        }
    }
}
