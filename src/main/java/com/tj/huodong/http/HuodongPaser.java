/*
 * Turns activity API responses into beans and single values. Each method passes the JSON through
 * the inherited filterData. It then either lets the shared Gson read the whole result into a bean,
 * or reads one field from it. On failure it returns null, "" or 0 instead of throwing.
 */
package com.tj.huodong.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.tjbase.http.BaseJsonParser;

import org.json.JSONException;

/**
 * 活动接口的解析。列表和详情的 data 按字段名读入 bean（如 activityList、sponsorUrlList、adVideo）。
 */
public class HuodongPaser extends BaseJsonParser {

    /**
     * Gson holds no per-call state, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    /**
     * 一页活动：total、pageNo、count 和 activityList。空串为 null。
     */
    public static Huodong getHuodongData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(filterData(json).toString(), Huodong.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 活动详情；空串或读不出时为 null
     */
    public static HuodongDetail getHuodongDetailData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(filterData(json).toString(), HuodongDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * data.templateStyle 里的一项；读不出时为 ""
     */
    public static String getTemplateStyle(String json, String templateStyle) {
        try {
            // There is no empty check here; a missing templateStyle object or a missing key throws
            // JSONException and yields "".
            return filterData(json).getJSONObject("templateStyle").getString(templateStyle);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 这次得的积分（data.points）；suc 不为 1 或读不出时为 0
     */
    public static int getPoints(String json) {
        // isSuccess is checked first, so a failed response that still carries a points field gives
        // 0.
        if (!isSuccess(json)) {
            return 0;
        }
        try {
            return filterData(json).getInt("points");
        } catch (JSONException e) {
            return 0;
        }
    }
}
