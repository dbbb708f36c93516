/*
 * Builds the two vote GET requests on BaseApi. Each names its method to getReqParams, adds query
 * values and sends with get. Replies go raw to the callback for VotePaser to read.
 */
package com.tj.tjvote.http;

import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * 投票接口
 */
public class VoteApi extends BaseApi {

    /**
     * 投票：itemIds 是选中的选项编号
     */
    public static void addBallotData(int memberId, String ballotId, String itemIds, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("ballotId", ballotId);
        params.addQueryStringParameter("itemIds", itemIds);
        // Of the two requests, only the vote turns on the DES option of its parameters.
        params.setEnableDES(true);
        get(params, callBack);
    }

    /**
     * 投票详情；columnId 为 0 时不传
     */
    public static void ballotDetailed(int id, int columnId, Callback.CommonCallback<String> callBack) {
        ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", id);
        if (columnId != 0) {
            // For example, id 7 with columnId 0 sends only id=7, while columnId 3 also adds cId=3.
            params.addQueryStringParameter("cId", columnId);
        }
        setUserInfoId(params);
        get(params, callBack);
    }
}
