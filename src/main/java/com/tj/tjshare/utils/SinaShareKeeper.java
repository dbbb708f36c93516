/*
 * Stores and restores Sina Weibo authorization details (id, nickname, token and expiry) in a
 * SharedPreferences file named "user_sina". writeUser saves only non-empty strings and a positive
 * expiry, so values saved earlier survive a partial update. readSina fills a SinaWeiBo with
 * whatever is stored and uses defaults for keys that were never written. The editor is created
 * once in the constructor and reused by every write.
 */
package com.tj.tjshare.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tj.tjshare.bean.SinaWeiBo;

/**
 * 描述：新浪微博注册信息保存类
 */

public class SinaShareKeeper {

    // 新浪微博授权过期时间
    private static final String KEY_WEIBO_EXPIRES_IN = "KEY_WEIBO_EXPIRES_IN";

    // 新浪微博昵称
    private static final String KEY_WEIBO_NICKNAME = "KEY_WEIBO_NICKNAME";

    // 新浪微博用户授权后返回ID
    private static final String KEY_WEIBOID = "KEY_WEIBOID";

    // 新浪微博用户的Token值
    private static final String KEY_WEIBO_TOKEN = "KEY_WEIBO_TOKEN";

    /**
     * The preferences that every read in this class goes through.
     */
    SharedPreferences pref;

    /**
     * A single editor shared by all writeUser calls on this instance.
     */
    SharedPreferences.Editor editor;

    public SinaShareKeeper(Context context) {
        pref = context.getSharedPreferences("user_sina", Context.MODE_APPEND);
        editor = pref.edit();
    }

    /**
     * Empty strings and an expiry of zero or below are skipped rather than cleared. commit writes
     * synchronously before returning.
     */
    public void writeUser(SinaWeiBo weiBo) {
        if (!TextUtils.isEmpty(weiBo.getWeiboId()))
            editor.putString(KEY_WEIBOID, weiBo.getWeiboId());
        if (!TextUtils.isEmpty(weiBo.getWeiboNickname()))
            editor.putString(KEY_WEIBO_NICKNAME, weiBo.getWeiboNickname());
        if (!TextUtils.isEmpty(weiBo.getWeiboToken()))
            editor.putString(KEY_WEIBO_TOKEN, weiBo.getWeiboToken());
        if (weiBo.getWeiboExpiresIn() > 0)
            editor.putLong(KEY_WEIBO_EXPIRES_IN, weiBo.getWeiboExpiresIn());
        editor.commit();
    }

    /**
     * If nothing was stored, the id and token come back as null, the nickname as "" and the expiry
     * as 0.
     */
    public void readSina(SinaWeiBo weiBo) {
        String weiBoId = pref.getString(KEY_WEIBOID, null);
        String weiBoNickname = pref.getString(KEY_WEIBO_NICKNAME, "");
        String weiBoToken = pref.getString(KEY_WEIBO_TOKEN, null);
        long weiBoExpires = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
        weiBo.setWeiboId(weiBoId);
        weiBo.setWeiboToken(weiBoToken);
        weiBo.setWeiboExpiresIn(weiBoExpires);
        weiBo.setWeiboNickname(weiBoNickname);
    }

    public Oauth2AccessToken readAccessToken(SinaWeiBo weiBo) {
        String uid = pref.getString(KEY_WEIBOID, null);
        String token = pref.getString(KEY_WEIBO_TOKEN, null);
        long expires = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);

        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
            return null;
        } else {
            return null;
        }
    }


}
