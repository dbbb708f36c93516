/*
 * Turns the survey detail reply into a SurveyDetailBean by giving Gson the text of the data object
 * that filterData extracts.
 */
package com.tj.tjsurvey.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjsurvey.bean.SurveyDetailBean;

/**
 * 问卷接口的解析
 */
public class SurveyJsonParser extends BaseJsonParser {

    /**
     * 问卷详情：data 按字段名读入；空串或读不出时为 null
     */
    public static SurveyDetailBean getQuestionnaireDetail(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any exception, from filterData or from Gson, is printed and becomes null, so callers
            // check only for null.
            return new Gson().fromJson(filterData(json).toString(), SurveyDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
