/*
 * Builds GET requests for the study endpoints. Each method gets base parameters for an endpoint
 * name from BaseApi.getReqParams, adds query parameters, and hands them to get with the caller's
 * callback, which receives the raw response string. Every method declares throws Throwable, so
 * callers wrap the call in try/catch. Paged calls read the page number and size from the Page at
 * call time.
 */
package com.tj.study.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class StudyApi extends BaseApi{
    public static void listStudyContent(String memberId,int flag,int type,Page page,Callback.CommonCallback<String> commonCallback)throws Throwable {
        BaseApi.ReqParams requestParams = getReqParams("listStudyContent");
        requestParams.addQueryStringParameter("memberId", memberId);
        // A flag of -1 leaves the flag parameter out of the query.
        if(flag!=-1) {
            requestParams.addQueryStringParameter("flag", flag);
        }
        requestParams.addQueryStringParameter("type",type);
        requestParams.addQueryStringParameter("pageNo",page.getPageNo()+"");
        requestParams.addQueryStringParameter("pageSize",page.getPageSize()+"");
        get(requestParams, commonCallback);
    }
    /**
     * Loads the subjects of one questionnaire for a member.
     */
    public static void getQuestionnaireSubjects(String memberId,int examQuestionnaireId,Callback.CommonCallback<String> commonCallback)throws Throwable {
        BaseApi.ReqParams requestParams = getReqParams("getQuestionnaireSubjects");
        requestParams.addQueryStringParameter("memberId", memberId);
        requestParams.addQueryStringParameter("nodeCode", "YOUR_NODE_CODE");
        requestParams.addQueryStringParameter("questionnaireId",examQuestionnaireId);
        get(requestParams, commonCallback);
    }
    /**添加问卷回答
     */
    public static void addQuestionAnswer(String memberId,int examQuestionnaireId,String subjectValue,Callback.CommonCallback<String> commonCallback)throws Throwable {
        // The answers go as a single subjectValue string, and the member id is sent twice, as
        // userId and as memberId.
        BaseApi.ReqParams requestParams = getReqParams("addQuestionAnswer");
        requestParams.addQueryStringParameter("userId", memberId);
        requestParams.addQueryStringParameter("memberId", memberId);
        requestParams.addQueryStringParameter("questionnaireId",examQuestionnaireId);
        requestParams.addQueryStringParameter("subjectValue", subjectValue);
        requestParams.addQueryStringParameter("nodeCode", "YOUR_NODE_CODE");
        get(requestParams, commonCallback);
    }
    /**
     * Uses the same paging parameters as listStudyContent, without flag or type.
     */
    public static void listStudyScore(String memberId,Page page,Callback.CommonCallback<String> commonCallback)throws Throwable {
        BaseApi.ReqParams req = getReqParams("listStudyScore");
        req.addQueryStringParameter("memberId", memberId);
        req.addQueryStringParameter("pageNo", "" + page.getPageNo());
        req.addQueryStringParameter("pageSize", "" + page.getPageSize());
        get(req, commonCallback);
    }
}
