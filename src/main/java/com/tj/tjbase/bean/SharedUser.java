/*
 * Stores the logged-in User as one Gson JSON string in a private preferences file, under a single
 * key. A write replaces the whole record, a read rebuilds a new User object, and clear removes the
 * key.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * 本地保存的登录用户信息
 */
public class SharedUser {

    private static final String FILE_NAME = "shared_user";
    private static final String KEY_USER = "user";

    private final SharedPreferences sp;

    public SharedUser(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的用户，没有保存时返回 null
     */
    public User readUserInfo() {
        String json = sp.getString(KEY_USER, null);
        // A missing key returns null, and an empty stored string also yields null instead of
        // reaching Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed JSON makes Gson throw JsonSyntaxException here instead of returning null.
        return new Gson().fromJson(json, User.class);
    }

    public void writeUserInfo(User user) {
        // apply commits to memory at once and writes to disk in the background, so an immediate
        // readUserInfo already sees the new value.
        sp.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public void clearUserInfo() {
        sp.edit().remove(KEY_USER).apply();
    }
}
