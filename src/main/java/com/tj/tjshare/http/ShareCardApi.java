/*
 * Builds requests for share-related endpoints on top of BaseApi. Each method gets ReqParams for an
 * endpoint name and adds its query parameters. It then sends them with BaseApi's get or post,
 * which hands the raw string reply to the given xUtils callback. The two share-count calls
 * identify the caller by user info id when logged in and by device id otherwise, so the server can
 * count shares per user or per device.
 */
package com.tj.tjshare.http;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

public class ShareCardApi extends BaseApi  {



    /**
     * Returns the Cancelable from get so the caller can stop the request. The title is left out
     * for content types 4 and 7 and sent for every other type.
     */
    public static Callback.Cancelable findRelateNewsByTitleAndKeyWords(int contentId, int contentType, String shareTitle, int relatedNewsCount, Callback.CommonCallback<String> commonCallback) {
        ReqParams paramsReq = getReqParams("findRelateNewsByTitleAndKeyWords");
        paramsReq.addQueryStringParameter("contentId", contentId);
        paramsReq.addQueryStringParameter("contentType", contentType);

        if (contentType != 4 && contentType != 7) {
            paramsReq.addQueryStringParameter("title", shareTitle);
        }
        paramsReq.addQueryStringParameter("relatedNewsCount", relatedNewsCount);

        return get(paramsReq, commonCallback);
    }



        /**
         * 根据内容, 分享渠道,添加有效分享数据
         *
         * @param contentId   内容Id
         * @param shareType   分享类型
         * @param contentType 内容类型
         */
        public static void addShareCountByContent(int contentType, int contentId, int shareType, Callback.CommonCallback<String> commonCallback) {
            // Whatever post gives back is not returned, so callers of this method cannot cancel
            // the request.
            ReqParams paramsReq = getReqParams("addShareCountByContent");
            paramsReq.addQueryStringParameter("contentType", contentType);
            paramsReq.addQueryStringParameter("contentId", contentId);
            paramsReq.addQueryStringParameter("shareType", shareType);
            // 登录时传 userInfoId，未登录时传 deviceId
            if (User.getInstance().isLogined()) {
                setUserInfoId(paramsReq);
            } else {
                setDeviceId(paramsReq);
            }
            // Sent with post, while both lookup methods in this class use get.
            post(paramsReq, commonCallback);
        }

        /**
         * 根据内容,查询内容的有效分享数据
         *
         * @param contentId   内容Id
         * @param contentType 内容类型
         */
        public static void queryShareCountByContent(int contentType, int contentId, Callback.CommonCallback<String> commonCallback) {
            // The endpoint name, getShareCountByContent, differs from this method's name.
            ReqParams paramsReq = getReqParams("getShareCountByContent");
            paramsReq.addQueryStringParameter("contentType", contentType);
            paramsReq.addQueryStringParameter("contentId", contentId);
            // 登录时传 userInfoId，未登录时传 deviceId
            if (User.getInstance().isLogined()){
                setUserInfoId(paramsReq);
            } else {
                setDeviceId(paramsReq);
            }
            get(paramsReq, commonCallback);
    }
}
