package com.tj.huodong.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 活动接口：活动列表、活动详情和报名状态
 */
public class HuoDongApi extends BaseApi {

    /**
     * 活动列表，按页取
     */
    public static void getHuodongData(String nodeCode, Page page, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listActivity");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        post(params, callBack);
    }

    /**
     * 活动详情；cId 为 0 时不传
     */
    public static void getHuodongDetailData(int activityId, int cId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getActivityById");
        params.addQueryStringParameter("activityId", activityId);
        setUserInfoId(params);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        get(params, callBack);
    }

    /**
     * 会员在活动里的报名状态
     */
    public static void getUserApplyStatus(int activityId, int memberId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("getApplyStatus");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }
}
