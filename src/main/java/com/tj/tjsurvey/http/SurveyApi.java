/*
 * Builds the two survey GET requests. Each names its method to getReqParams, adds questionnaireId,
 * and tags the request with setNodeCode or setUserInfoId before sending. Replies reach the
 * caller's callback as raw strings.
 */
package com.tj.tjsurvey.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 问卷接口
 */
public class SurveyApi extends BaseApi {

    /**
     * 问卷详情
     */
    public static void getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getQuestionnaireDetail");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 会员是否已答过这份问卷，以及参与人数
     */
    public static void isSubmittedAnswer(int questionnaireId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("isSubmittedAnswer");
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setUserInfoId(params);
        get(params, callBack);
    }
}
