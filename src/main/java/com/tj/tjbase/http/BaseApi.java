/*
 * Builds xUtils requests against one base address plus a method name, and sends them as GET or
 * POST. getReqParams gives each request no retries, a 30 s connect timeout and the saved login
 * token. The set helpers then add the node code, member id, paging or device id as query
 * parameters. The public calls for play counts, unified points and version downloads assemble
 * their parameters this way and all go out as GET. A null callback is replaced before sending.
 */
package com.tj.tjbase.http;

import android.content.Context;
import android.provider.Settings;

import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.listener.CallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.SPUtils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 接口基类：按方法名拼出请求地址（amc/client/方法名），经 xUtils 发送
 */
public class BaseApi {

    /**
     * Milliseconds, so 30 * 1000 is 30 seconds.
     */
    public static final int TIMEOUT = 30 * 1000;
    private static final String BASE_URL = "https://api.newsapp.example/amc/client/";

    /**
     * 请求参数。enableAuthToken 为 true 时带上登录令牌（Authorization: Bearer ...）
     */
    public static class ReqParams extends RequestParams {

        private boolean enableDES;

        public ReqParams(String uri) {
            super(uri);
        }

        public void setEnableAuthToken(boolean enableAuthToken) {
            // Read from saved preferences on every call, so a login or logout between requests
            // takes effect at once.
            String token = SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_jimu_news_integration", "");
            if (enableAuthToken && token != null && !token.isEmpty()) {
                setHeader("Authorization", "Bearer " + token);
            } else {
                // Drops any Authorization header already present, so turning the token off, or
                // having no token, sends the request without it.
                getHeaders().removeIf(header -> "Authorization".equals(header.key));
            }
        }

        /**
         * 标记该请求的参数需加密
         */
        public void setEnableDES(boolean enableDES) {
            this.enableDES = enableDES;
        }

        public boolean isGetMethod() {
            return getMethod() == HttpMethod.GET;
        }
    }

    protected static ReqParams getReqParams(String method) {
        // The method name is appended to the base address before ServerAddress.of receives it.
        ReqParams params = new ReqParams(ServerAddress.of(BASE_URL + method));
        // No retries, so a failed request is not sent again.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        // Auth is on by default; a caller turns it off by calling setEnableAuthToken(false) on the
        // returned params.
        params.setEnableAuthToken(true);
        return params;
    }

    public static Callback.Cancelable get(ReqParams params, Callback.CommonCallback<String> callback) {
        // The method is also set on params, so isGetMethod reflects how the request was sent.
        params.setMethod(HttpMethod.GET);
        return x.http().request(HttpMethod.GET, params, orNone(callback));
    }

    public static Callback.Cancelable post(ReqParams params, Callback.CommonCallback<String> callback) {
        params.setMethod(HttpMethod.POST);
        return x.http().request(HttpMethod.POST, params, orNone(callback));
    }

    /**
     * Counts and points are sent with no callback (null); xUtils still reports to one.
     */
    private static Callback.CommonCallback<String> orNone(Callback.CommonCallback<String> callback) {
        if (callback != null) {
            return callback;
        }
        // an anonymous class: xUtils reads the answer's type (String) from it
        return new CallBack<String>() {
        };
    }

    protected static void setNodeCode(ReqParams params) {
        params.addQueryStringParameter("nodeCode", ConfigKeep.getNodeCode());
    }

    /**
     * 用户编号（已登录时）
     */
    protected static void setUserInfoId(ReqParams params) {
        User user = User.getInstance();
        // Anonymous users send no memberId at all, rather than an empty one.
        if (user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    protected static void setPageParams(ReqParams params, Page page) {
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }

    protected static void setDeviceId(ReqParams params) {
        Context context = TJBase.getInstance().getContext();
        // Read from Settings.Secure on each call, which needs TJBase's context to be set.
        params.addQueryStringParameter("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 内容点击（播放）量统计
     */
    public static void clickPlayCount(Context context, String columnId, String columnName, String publishTime,
                                      int contentId, String title, int contentType, String editor, String editorId,
                                      Callback.CommonCallback<String> callback) {
        // With GET, every value here, including the title and publish time, travels in the query
        // string.
        ReqParams params = getReqParams("clickPlayCount");
        params.addQueryStringParameter("columnId", columnId);
        params.addQueryStringParameter("columnName", columnName);
        params.addQueryStringParameter("publishTime", publishTime);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("editor", editor);
        params.addQueryStringParameter("editorId", editorId);
        setUserInfoId(params);
        setDeviceId(params);
        setNodeCode(params);
        // the screens count a play without waiting for the answer (callback null)
        get(params, callback);
    }

    /**
     * 统一加积分：code 为任务编码（fxcg 分享、gksp 看视频、mrqd 签到、xsgg 看广告…）
     */
    public static void addUnifiedScore(String code, int contentType, int contentId, String title, String remark,
                                       Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("addUnifiedScore");
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("remark", remark);
        // memberId is added only when the user is logged in, and no deviceId is sent for points.
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 新版本下载次数加一
     */
    public static void updateAppVersionDownLoadNum(int versionId, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("updateAppVersionDownLoadNum");
        // Only the version id and the default token header go with this request.
        params.addQueryStringParameter("id", versionId);
        get(params, callback);
    }
}
