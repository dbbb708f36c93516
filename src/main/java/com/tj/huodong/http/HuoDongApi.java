/*
 * Builds the activity requests. Each method takes ReqParams for one named endpoint from BaseApi,
 * adds its parameters, and sends with get or post, passing the callback through. Lookups and votes
 * use query-string parameters, while sign-up and entry submission put their fields in the body.
 * getHuodongDetailData and multiselectTopApplyForm add the user through setUserInfoId instead of a
 * memberId argument. Only sendToJoinDataPost and topApplyForm return the Cancelable.
 */
package com.tj.huodong.http;

import android.text.TextUtils;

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
        // The page number comes from getCurrentPage here, whereas getUserWorkByMemberId reads
        // getPageNo.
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
        // Zero means no cId. Example: with cId 0 the request carries only activityId and what
        // setUserInfoId adds.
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

    /**
     * 活动的报名作品（参与名单），按 sortType 排序、按页取
     */
    public static void getHuodongJoinListData(String memberId, int activityId, int sortType, int pageNo, int pageSize, Callback.CommonCallback<String> callBack) {
        // memberId is a String here, while getUserApplyStatus takes an int. The join list fragment
        // passes String.valueOf of the user id and always asks for pageNo 1.
        ReqParams params = getReqParams("listApplyFormByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }

    /**
     * 报名
     */
    public static void sendHuodongSignupData(int activityId, String name, String phoneNum, String authcode, String email, String memberId, String form,
                                             Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("addApplyMember");
        // Body parameters are strings, so activityId is turned into text by appending an empty
        // string.
        params.addBodyParameter("activityId", activityId + "");
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phoneNum);
        params.addBodyParameter("validCode", authcode);
        params.addBodyParameter("email", email);
        params.addBodyParameter("memberId", memberId);
        // The sign-up form values go as valueList, in whatever text the caller built.
        params.addBodyParameter("valueList", form);
        post(params, callBack);
    }

    /**
     * 提交作品；简介为空时不传
     */
    public static Callback.Cancelable sendToJoinDataPost(String memberId, String activityId, String title, String content, String valueList, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("addApplyForm");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("title", title);
        // isEmpty is also true for null, so both a null and an empty content leave profile out
        // entirely.
        if (!TextUtils.isEmpty(content)) {
            params.addBodyParameter("profile", content);
        }
        params.addBodyParameter("valueList", valueList);
        // Returns the Cancelable so the caller can cancel the submission.
        return post(params, callBack);
    }

    /**
     * 给一个作品投票（点赞）
     */
    public static Callback.Cancelable topApplyForm(int applyFormId, int memberId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("topApplyForm");
        // A single support sends only the entry and the member, not the activity.
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        params.addQueryStringParameter("memberId", memberId + "");
        return get(params, callBack);
    }

    /**
     * 多选投票：applyFormIds 以逗号分隔
     */
    public static void multiselectTopApplyForm(String applyFormIds, int activityId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("multiselectTopApplyForm");
        params.addQueryStringParameter("activityId", activityId);
        // The join list fragment builds this from its selected set with TextUtils.join, for
        // example "7,12".
        params.addQueryStringParameter("applyFormIds", applyFormIds);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * 会员报名过的活动
     */
    public static void getHuodongDataByMemberId(String memberId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listActivitiesByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }

    /**
     * 会员提交的作品，按 sortType 排序、按页取
     */
    public static void getUserWorkByMemberId(String memberId, int sortType, Page page, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("listApplyFormByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("sortType", sortType);
        // Uses getPageNo, unlike getHuodongData, which reads getCurrentPage.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callBack);
    }
}
