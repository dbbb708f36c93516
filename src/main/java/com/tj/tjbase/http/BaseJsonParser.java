/*
 * Reads the common response envelope: isSuccess checks the suc flag and filterData pulls out the
 * data object. Both treat null or empty text as no result.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;

import org.json.JSONException;

/**
 * 接口返回 {"suc":1,"message":"...","data":{...}} 的解析
 */
public class BaseJsonParser {

    /**
     * suc 为 1 时成功
     */
    public static boolean isSuccess(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            // Malformed text, a missing suc, or a suc that is not a number all raise JSONException
            // here, and each reads as failure.
            return new JSONObject(json).getInt("suc") == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * 取出 data 对象；没有 data 对象时为空对象
     */
    public static JSONObject filterData(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        // A missing or non-object data gives null, which becomes an empty object. Malformed text
        // still throws.
        JSONObject data = new JSONObject(json).optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }
}
