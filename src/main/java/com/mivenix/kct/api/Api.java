/*
 * Builds and sends the app's HTTP calls to its content, member, live-room, activity, points-shop,
 * circle and statistics endpoints. Most public methods take a ReqParams from a factory such as
 * getReqParams, add their own fields plus shared ones from the setNodeCode, setUserInfoId,
 * setDeviceId and paging helpers, and call get or post. Both of those go through request, which
 * wraps the caller's callback in ProxyCallBack; that wrapper logs the outcome, runs reportPics on
 * each successful body and then hands the events to the caller. A smaller group puts fields into a
 * map for the Retrofit service and subscribes with ApiCallback, which turns the RxJava Observer
 * events back into the same callback interface. The statistics methods at the end assemble a
 * signed JSON body for app-usage reports and send it asynchronously or synchronously.
 */
package com.mivenix.kct.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.AddHistoryParams;
import com.mivenix.kct.bean.LoginParams;
import com.mivenix.kct.bean.Node;
import com.mivenix.kct.bean.PageOne;
import com.mivenix.kct.bean.RefreshTokenParams;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.hepler.InnerBuryingPointHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.jiguangutils.OneKeyLoginParams;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.NetworkUtils;
import com.mivenix.kct.utils.StrMd5;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;
import org.xutils.x;

public class Api {

    /**
     * Log tag used by the i and e helpers and by hinaDataUp's result lines; filtering logcat on it
     * shows the tagged success and error lines that ProxyCallBack writes for wrapped requests.
     */
    public static final String TAG = "Api";
    /**
     * Millisecond constants read only by buildAddAppEscalateReqParams to clamp a usage interval:
     * 1,000, 3,600,000 and 60,000 ms.
     */
    private static final long ONE_SECOND = TimeUnit.SECONDS.toMillis(1);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    private static final long ONE_MINUTE = TimeUnit.MINUTES.toMillis(1);

    /**
     * Info-level log under TAG; ProxyCallBack.onSuccess writes its tagged request label through
     * this.
     */
    private static void i(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Error-level log under TAG; ProxyCallBack.onError writes its tagged request label through
     * this before printing the stack trace.
     */
    private static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Connect timeout in milliseconds (30 s) used by the ReqParams factories and by the hand-built
     * requests. Slow calls scale it: TIMEOUT * 3 = 90,000 ms for third-party login and image
     * upload, and TIMEOUT * 4 = 120,000 ms for video upload.
     */
    public static final int TIMEOUT = 30 * 1000;

    /**
     * 上报组图数据 如果有组图
     *
     * @param data 服务端返回的数据 包含组图id
     */
    private static void reportPics(String data) {
        // Runs on the body of every successful response that passes through ProxyCallBack. Every
        // exception, from parsing or from the report call, is caught and printed here, so a
        // malformed body cannot keep the caller's onSuccess, which ProxyCallBack calls right
        // after, from running.
        try {
            if (TextUtils.isEmpty(data)) return;
            // A quick pre-check: only a body whose first character is an opening brace can be a
            // JSON object, so arrays and plain text are skipped without being parsed.
            if (!data.startsWith("{")) return;
            JSONObject json = JsonParser.filterData(data);
            String picids = null;
            // Without a picIds key, or with an empty value, nothing is reported; a non-empty value
            // such as "12" is passed on exactly as received, with no splitting or checking.
            if (json.has("picIds"))
                picids = json.getString("picIds");
            if (TextUtils.isEmpty(picids)) return;
            // The report is sent through post, so its own response also comes back through
            // ProxyCallBack and reportPics; another report follows only if that response carries
            // picIds again.
            updatePicReportData(picids);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides passing GET to request, this also stores GET on the params object itself. That
     * stored method is what params.isGetMethod() reads, for example in ProxyCallBack.getFullUrl,
     * where it decides whether query or body parameters are listed.
     */
    public static Callback.Cancelable get(BaseApi.ReqParams params, Callback.CommonCallback<String> callback) {
        //配置请求方式
        params.setMethod(HttpMethod.GET);
        // Returns the handle from request, so a caller can cancel the call, for instance when its
        // screen closes.
        return request(HttpMethod.GET, params, callback);
    }

    /**
     * Unlike get, leaves the params' own method field as it was and only passes POST to request.
     * Body parameters, multipart files or a preset body content travel in the request body; query
     * parameters stay in the URL.
     */
    public static Callback.Cancelable post(BaseApi.ReqParams params, Callback.CommonCallback<String> callback) {
        return request(HttpMethod.POST, params, callback);
    }

    private static Callback.Cancelable request(HttpMethod httpMethod, BaseApi.ReqParams params, Callback.CommonCallback<String> callback) {
        // The asynchronous path for get, post and the few direct callers. The caller's callback,
        // which may be null, is wrapped in a ProxyCallBack that logs, runs reportPics on success
        // and then forwards, and the returned Cancelable can abort the call.
        return x.http().request(httpMethod, params, new ProxyCallBack(callback, params));
    }

    /**
     * Blocking POST used by the synchronous addAppEscalate. Any Throwable is printed and turned
     * into null, so callers must treat null as a failed call or an empty reply, and the calling
     * thread waits for the whole exchange to finish.
     */
    protected static String postSync(RequestParams params) {
        try {
            return x.http().postSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking GET counterpart of postSync with the same rule: failures are printed and show up
     * only as a null result.
     */
    protected static String syncHttp(RequestParams params) {
        try {
            return x.http().getSync(params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    private static BaseApi.ReqParams getReqParams(String requestUrl) {
        // Every client endpoint sits under one shared base path. The argument is appended as
        // given, so values such as "statistics/addHistoryRecord" reach nested paths.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/client/" + requestUrl));
        // No automatic retries, so a failed call reaches the callback once. getTotalAreaList
        // raises this to five on the params it gets back.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        // Auth-token flag on by default; uploadUserPhoto and the two resource upload methods
        // switch it off again on the params they receive.
        params.setEnableAuthToken(true);
        return params;
    }

    private static BaseApi.ReqParams getDMReqParams(String requestUrl) {
        // Same settings as getReqParams, but for a second host used only by the short-video
        // methods.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("http://203.0.113.10:8088/amc/client/" + requestUrl));
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(true);
        return params;
    }

    private static BaseApi.ReqParams getReqJsonParams(String requestUrl) {
        // For static JSON documents rather than client endpoints: up to five retries, no
        // auth-token flag and no connect timeout of its own, which is why getJimuShareKey sets one
        // after calling this.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://data.newsapp.example/contentJson/" + requestUrl));
        params.setMaxRetryCount(5);
        // The cache lifetime is 1 ms, so any cached copy is stale almost at once and each call
        // goes back to the server.
        params.setCacheMaxAge(1L);
        return params;
    }

    /**
     * 获取联合部署的开机动画
     */
    public static Callback.Cancelable getStartAdForUnion(String unionCode, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("getStartAd");
        //request params
        params.addQueryStringParameter("unionId", unionCode);
        // Returns the Cancelable from get, so the caller can abort a splash-ad request that takes
        // too long.
        return get(params, callBack);
    }

    /**
     * 获取节点的开机广告
     *
     * @param nodeCode 节点code
     */
    public static Callback.Cancelable getStartAdForNode(String nodeCode, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("getStartAdHb");
        //request params
        params.addQueryStringParameter("code", nodeCode);
        //areaCode 从本地配置中读取
        String areaCodeTmp = ConfigKeep.getString("user_area_code_jimu_news_integration", "4201");
        // A stored area code wins; the fixed fallback is sent only when nothing is stored under
        // that key.
        params.addQueryStringParameter("areaCode", areaCodeTmp);
        //禁用Cookie,用随机的If-None-Match强制刷新
        params.setUseCookie(false);
        // A fresh UUID on each call can never match an ETag the server issued, so the server
        // cannot send a not-modified reply and the full ad payload comes back. With cookies off as
        // well, no earlier session state affects the answer.
        params.addHeader("If-None-Match", UUID.randomUUID().toString());
        return get(params, callBack);
    }


    /**
     * Home page layout for one node; publishFlag is fixed at 1 on every call.
     */
    public static Callback.Cancelable getHomePageData(String code, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("getHomePageData");
        //request params
        params.addQueryStringParameter("nodeCode", code);
        params.addQueryStringParameter("publishFlag", 1);
        return get(params, callBack);
    }

    public static Callback.Cancelable listNode(int unionId, Callback.CacheCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listNode");
        // A union id of zero or below leaves the unionId field out entirely, so the request
        // carries no union filter at all rather than a zero.
        if (unionId > 0) {
            params.addQueryStringParameter("unionId", unionId);
        }
        // Takes a CacheCallback instead of a CommonCallback, so the caller can also be offered a
        // cached result through that interface.
        return get(params, callBack);
    }

    /**
     * Subscribable columns for a node; the second argument is sent under the contentType key.
     */
    public static Callback.Cancelable listSubscribeColumn(String nodeCode, String areaCode, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listSubscribeColumn");
        //request params
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("contentType", areaCode);
        return get(params, callBack);
    }

    /**
     * The id string goes in the request body as data. The device id is always added, and memberId
     * only when logged in, so a guest's subscription carries the device id alone.
     */
    public static Callback.Cancelable addMemberSubscribe(String subIds, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("addMemberSubscribe");
        //request params
        params.addBodyParameter("data", subIds);
        setDeviceId(params);
        setUserInfoId(params);
        return post(params, callBack);
    }

    /**
     * Lists free subscriptions for the current device and, when logged in, the member. It returns
     * nothing, so unlike addMemberSubscribe the caller gets no handle to cancel it.
     */
    public static void listFreeMemberSubscribe(Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listFreeMemberSubscribe");
        //request params
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Local channel list; the device id and, if logged in, the member id are its only parameters.
     */
    public static void getMoreAreaChannel(Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listLocalChannel");
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Looks up a channel by its name, using the same device and member fields as the other channel
     * calls.
     */
    public static void getColumnInforFromLoacation(String channleName, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getChannelDetail");
        params.addQueryStringParameter("channelName", channleName);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * The chosen channel id goes as a GET query parameter, with the device id and, if logged in,
     * the member id.
     */
    public static void updateLocationCityChannel(int newChannelId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("updateLocationCityChannel");
        params.addQueryStringParameter("channelId", newChannelId);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }


    /**
     * The argument is sent under the versionName key. memberId is added before deviceId here,
     * which changes only the order of the query.
     */
    public static void listMemberSubscribe(String deviceId, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listMemberSubscribe");
        //request params
        params.addQueryStringParameter("versionName", deviceId);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    /**
     * Marked deprecated; getChildrenByParentId sends the same parentId field to a different
     * endpoint.
     */
    @Deprecated
    public static void listChannelByParentId(int parentId, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listChannelByParentId");
        //request params
        params.addQueryStringParameter("parentId", parentId);
        get(params, callBack);
    }

    /**
     * Child channels of parentId; no identity fields are attached.
     */
    public static void getChildrenByParentId(int parentId, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("getChildrenByParentId");
        params.addQueryStringParameter("parentId", parentId);
        get(params, callBack);
    }

    /**
     * Local columns below parentId within the given node, all sent as plain query parameters.
     */
    public static void getLocalColumnList(String nodeCode, int parentId, Callback.CommonCallback<String> callback) {
        //request path
        BaseApi.ReqParams params = getReqParams("listLocalColumn");
        //request params
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("parentId", parentId);
        get(params, callback);
    }

    /**
     * Public entry point: builds the search observable and delivers its string result through
     * ApiCallback. The caller must supply the already-assembled token source in type, as
     * searchContentFM does. Although it declares Throwable, errors from the chain reach the
     * callback's onError.
     */
    public static void searchContent(String word, String type, String timeString, Page page, int fromFlag, Callback.CommonCallback<String> callBack) throws Throwable {
        searchContent(word, type, timeString, page, fromFlag).compose(RxHelper.io_main()).subscribe(new ApiCallback(callBack));
    }

    /**
     * Hashes type with StrMd5 and sends the digest as token instead of the raw string.
     * searchContentFM puts the same timestamp both inside type and into requestTime.
     */
    private static Observable<String> searchContent(String word, String type, String timeString, Page page, int fromFlag) {
        Map<String, Object> map = new HashMap<>();
        map.put("word", word);
        String token = StrMd5.MD5(type);
        map.put("token", token);
        map.put("requestTime", timeString);
        map.put("fromFlag", fromFlag);
        // nodeCode is added only when a node is configured; paging comes from page.getPageNo and
        // page.getPageSize.
        setNodeCode(map);
        setPageParams(map, page);
        return RetrofitHelper.getBaseApi().searchContentToken(map);
    }

    /**
     * Two steps in one Rx chain: fetch an api key, build a token source from it and run
     * searchContent. A failure in either step reaches the callback's onError once, followed by
     * onFinished through ApiCallback.
     */
    public static void searchContentFM(String word, Page page, int fromFlag, Callback.CommonCallback<String> callBack) {
        Observable<String> observable = RetrofitHelper.getBaseApi().getApiKey();
        observable.flatMap(result -> {
            // A reply without a data field leaves the key empty, and the search still runs with a
            // token built from the remaining parts.
            JSONObject json = new JSONObject(result);
            String type = "";
            if (json.has("data")) {
                type = json.getString("data");
            }
            // One timestamp serves as both part of the digest input and the requestTime field, so
            // the two always carry the same value.
            String timeString = System.currentTimeMillis() + "";
            // Key, a fixed string, timestamp and word are joined in that order. For key "k",
            // timestamp "123" and word "news" the result is "k", then the fixed string, then
            // "123news", and searchContent hashes that whole string.
            String msg = type + "YOUR_SEARCH_SALT" + timeString + word;
            return searchContent(word, msg, timeString, page, fromFlag);
        })
                .compose(RxHelper.io_main()).subscribe(new ApiCallback(callBack));
    }

    /**
     * Fetches only the api key and hands the raw reply string to the callback through ApiCallback.
     */
    public static void getReqJsonParamsApiKey(Callback.CommonCallback<String> callback) {
        Observable<String> observable = RetrofitHelper.getBaseApi().getApiKey();
        observable.compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callback));
    }


    /**
     * 获取分享三方应用
     */
    public static void getJimuShareKey(CallBack<String> callback) {
        // Share keys come from the static JSON host. The call goes straight to request and skips
        // the get helper, so the params' own method field is not set to GET.
        BaseApi.ReqParams params = getReqJsonParams("jimuShareKey.json");
        // The JSON factory sets no connect timeout, so the standard one is added here; the cache
        // lifetime repeats the factory's value.
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1L);
        request(HttpMethod.GET, params, callback);
    }

    public static void listHotSearchWord(Page page, Callback.CommonCallback<String> callback) {
        //request path
        BaseApi.ReqParams params = getReqParams("listHotSearchWord");
        //request params
        setPageParams(params, page);
        // Hot words are limited to the configured node when there is one, after the paging fields.
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * A node-scoped flag telling whether hot words should be shown; no paging.
     */
    public static void getHotWordsShowStatus(Callback.CommonCallback<String> callback) {
        //request path
        BaseApi.ReqParams params = getReqParams("getHotWordsShowStatus");
        //request params
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * Column list through the Retrofit service: column id, publishFlag 1 and focusNo 5, then
     * memberId when logged in and the page fields. Unlike getHomeNewsList, it never sends
     * lastTime.
     */
    public static void getColumnHomePageData(int columnId, Page page,
                                             Callback.CommonCallback<String> callBack) {
        //request params
        Map<String, Object> map = new HashMap<>();
        map.put("column", columnId);
        map.put("publishFlag", 1);
        map.put("focusNo", 5);
        setUserInfoId(map);
        setPageParams(map, page);
        RetrofitHelper.getBaseApi().listContentByColumn(map)
                .compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callBack));
    }

    /**
     * Same request as getColumnHomePageData, plus the column's stored lastTime when one exists.
     */
    public static void getHomeNewsList(int columnId, Page page,
                                       Callback.CommonCallback<String> callBack) {
        //request params
        Map<String, Object> map = new HashMap<>();
        map.put("column", columnId);
        map.put("publishFlag", 1);
        map.put("focusNo", 5);
        // Reads the time stored for this column; this method only reads it and never writes it.
        setLastTime(map, columnId);
        setUserInfoId(map);
        setPageParams(map, page);
        RetrofitHelper.getBaseApi().listContentByColumn(map)
                .compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callBack));
    }

    /**
     * ReqParams version of the lastTime lookup. The key ends with the column id, so column 12
     * reads "last_request_time_for_jimu_column_id_12".
     */
    private static void setLastTime(BaseApi.ReqParams params, int columnId) {
        String lastRequestTime = ConfigKeep.getString("last_request_time_for_jimu_column_id_" + columnId, "");

        //使用上一次请求的时间
        if (!StringUtil.isEmpty(lastRequestTime)) {
            params.addQueryStringParameter("lastTime", lastRequestTime);
        }
    }

    /***
     * 设置lastTime
     */
    private static void setLastTime(Map<String, Object> map, int columnId) {
        // Map version; an empty or missing stored value adds nothing, so a column with no stored
        // time sends no lastTime.
        String lastRequestTime = ConfigKeep.getString("last_request_time_for_jimu_column_id_" + columnId, "");
        //使用上一次请求的时间
        if (!StringUtil.isEmpty(lastRequestTime)) {
            map.put("lastTime", lastRequestTime);
        }
    }

    /**
     * 获取收藏列表
     */
    public static void getMemberCollecta(int contentType, Page pageSize, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("listMemberCollect");
        //request params
        if (contentType != 0) {
            // A contentType of 0 leaves the type filter out; any other value is sent and narrows
            // the list to that type.
            params.addQueryStringParameter("contentType", contentType);
        }
        // Paging first, then memberId when logged in, and deviceId always.
        setPageParams(params, pageSize);
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    /**
     * Clears collections using the same rule as getMemberCollecta, where 0 means no type filter;
     * sent as GET with member and device fields.
     */
    public static void deleteMyMemberCollect(int contentType, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("deleteAllMemberCollect");
        if (contentType != 0) {
            params.addQueryStringParameter("contentType", contentType);
        }
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    /**
     * Article detail through the Retrofit service. Unlike the video and atlas detail methods, cId
     * is put into the map even when columnId is 0.
     */
    public static void getImageTextContentById(int contentId, int columnId, int fromFlag, Callback.CommonCallback<String> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("fromFlag", fromFlag);
        map.put("cId", columnId);
        setDeviceId(map);
        setUserInfoId(map);
        Observable<String> observable = RetrofitHelper.getBaseApi().getImageTextContentById(map);
        observable.compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callBack));
    }


    /**
     * Extra article data: the same fields as getImageTextContentById plus reporterFreIds, which is
     * passed through untouched.
     */
    public static void getImageTextContentOthersById(int contentId, int columnId, int fromFlag, String reporterFreIds, Callback.CommonCallback<String> callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("fromFlag", fromFlag);
        map.put("cId", columnId);
        map.put("reporterFreIds", reporterFreIds);
        setDeviceId(map);
        setUserInfoId(map);
        Observable<String> observable = RetrofitHelper.getBaseApi().getImageTextContentOthersById(map);
        observable.compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callBack));
    }


    /**
     * Video detail sent as POST, with all fields as query parameters.
     */
    public static void getVideoContentById(int contentId, int columnId, int fromFlag, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("getVideoContentById");
        //request params
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        // cId is sent only when fromFlag is 1 and the column is non-zero. For example, fromFlag 1
        // with column 0 sends no cId, and fromFlag 2 with column 5 sends none either.
        if (fromFlag == 1 && columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callBack);
    }

    /**
     * Atlas detail over GET, with the same cId rule as the video detail.
     */
    public static void getAtlasContentById(int contentId, int columnId, int fromFlag, Callback.CommonCallback<String> callBack) throws Throwable {
        //request
        BaseApi.ReqParams params = getReqParams("getAtlasContentById");
        //request params
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1 && columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setUserInfoId(params);
        setDeviceId(params);
        get(params, callBack);
    }

    /**
     * rcmdPageSize is sent as pageSize, along with the content id and memberId when logged in.
     */
    public static void getSpecialContentById(int contentId, int rcmdPageSize, Callback.CommonCallback<String> callBack) throws Throwable {
        //request
        BaseApi.ReqParams params = getReqParams("getSpecialContentById");
        //request params
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("pageSize", rcmdPageSize);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * contentCode is sent as voteIds alongside specialType.
     */
    public static void getSpecialIndexRelateVotesById(String contentCode, int specialType, Callback.CommonCallback<String> callBack) throws Throwable {
        //request
        BaseApi.ReqParams params = getReqParams("getSpecialIndexRelateVotesById");
        //request params
        params.addQueryStringParameter("specialType", specialType);
        params.addQueryStringParameter("voteIds", contentCode);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * The id argument is sent under the adId key.
     */
    public static void getPlAdInfo(int contentId, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("getPlAdInfo");
        //request params
        params.addQueryStringParameter("adId", contentId);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * cId is added whenever fromFlag is 1, even for column 0; the video and atlas detail methods
     * also require a non-zero column.
     */
    public static void getOuterLinkById(int contentId, int fromFlag, int columnId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getOuterLinkById");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1) {
            params.addQueryStringParameter("cId", columnId);
        }
        //app固定传值
        params.addQueryStringParameter("site", "app");
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Comment list with paging and no identity fields.
     */
    public static void listCommentByContentIdAndType(int contentId, int type, Page page, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("listCommentByContentIdAndType");
        //request params
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callBack);
    }

    /**
     * Same endpoint as the overload below, but without orderFlag or memberId.
     */
    public static void newListCommentByContentIdAndType(int contentId, int type, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        setPageParams(params, page);
        get(params, callBack);
    }

    /**
     * Adds orderFlag and, when logged in, memberId to the plain comment list.
     */
    public static void newListCommentByContentIdAndType(String orderFlag, int contentId, int type, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("newListCommentByContentIdAndType");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("orderFlag", orderFlag);
        setPageParams(params, page);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Replies to one comment; the type argument is sent under the flag key.
     */
    public static void newListCommentReply(String commentId, int type, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listCommentByParentId");
        params.addQueryStringParameter("commentId", commentId);
        params.addQueryStringParameter("flag", type);
        setPageParams(params, page);
        setUserInfoId(params);
        get(params, callBack);
    }

    public static void listBallot(Page page, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("listBallot");
        //request params
        setPageParams(params, page);
        // Ballots limited to the configured node, after the paging fields.
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Ballot detail; cId is sent only for a non-zero column, and memberId when logged in.
     */
    public static void ballotDetailed(int id, int columnId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("ballotDetailed");
        params.addQueryStringParameter("id", id);
        if (columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Vote submission with member, ballot and item ids; the params' DES flag is switched on before
     * sending.
     */
    public static void addBallotData(int memnerid, String ballotId, String itemIds, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("addBallotData");
        params.addQueryStringParameter("memberId", memnerid);
        params.addQueryStringParameter("ballotId", ballotId);
        params.addQueryStringParameter("itemIds", itemIds);
        params.setEnableDES(true);
        get(params, callBack);
    }


    /**
     * Likes a comment. On success it reports the comment id and the elapsed time to
     * QianChuanBPHelper, then hands the result to the caller; errors, cancellation and finish are
     * forwarded unchanged.
     */
    public static void addTopDataComment(String commentId, Callback.CommonCallback<String> callBack) {
        // Start time for the duration, taken before the request is queued, so the measure includes
        // queueing and network time.
        long inTime = System.currentTimeMillis();

        BaseApi.ReqParams params = getReqParams("addTopDataComment");
        params.addQueryStringParameter("commentId", commentId);
        get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    // Only numeric ids are reported. A non-numeric id such as "c-1" throws
                    // NumberFormatException, which is swallowed so that the caller's onSuccess
                    // still runs.
                    int cmtId = Integer.parseInt(commentId);
                    // Elapsed ms from the call to success; a call started at 1000 that succeeds at
                    // 1350 reports 350.
                    long useDuring = System.currentTimeMillis() - inTime;
                    QianChuanBPHelper.supportSuccess(cmtId, useDuring);
                } catch (NumberFormatException e) {
                }
                // The caller's callback may be null; each forwarding method checks before calling
                // it.
                if (callBack != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (callBack != null) {
                    callBack.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                if (callBack != null) {
                    callBack.onCancelled(cex);
                }
            }

            @Override
            public void onFinished() {
                if (callBack != null) {
                    callBack.onFinished();
                }
            }
        });
    }

    /**
     * String-id version of topGuestSpeech; the int overload further down sends the same speechId
     * key.
     */
    public static void topGuestSpeech(String speechId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("topGuestSpeech");
        params.addQueryStringParameter("speechId", speechId);
        get(params, callBack);
    }

    /**
     * Each argument goes into the body field it is paired with here, by position. speechId, when
     * non-zero, is sent as cId in the query, and member fields and nodeCode are added after.
     */
    public static void addCommentData(int liveroomId, int state, int speechId, String content, String nick, String title, String node, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("addCommentData");
        params.addBodyParameter("contentType", liveroomId);
        params.addBodyParameter("contentId", state);
        params.addBodyParameter("comment", content);
        params.addBodyParameter("contentTitle", nick);
        params.addBodyParameter("contentKeyword", title);
        params.addBodyParameter("contentCode", node);
        if (speechId != 0) {
            params.addQueryStringParameter("cId", speechId);
        }
        setUserInfo1(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Full comment submission: body fields come from the arguments, memberName from the current
     * user and contentCode is a fixed value. memberId and nickname follow only when logged in, and
     * cId only for a non-zero column.
     */
    public static void addCommentData(int contentType, int contentId, int columnId, String content, String contentTitle,
                                      String contentKeyword, String contentCode, String nodeCode, String parentId, int type,
                                      int replyMemberId, int replyCommentId, String replyNickname, String replyContent,
                                      int freChannelId, Callback.CommonCallback<String> callBack) {
        User user = User.getInstance();
        BaseApi.ReqParams params = getReqParams("addCommentData");
        params.addBodyParameter("contentType", contentType);
        params.addBodyParameter("contentId", contentId);
        params.addBodyParameter("comment", content);
        params.addBodyParameter("contentTitle", contentTitle);
        params.addBodyParameter("memberName", user.getUsername());
        params.addBodyParameter("frechannelId", freChannelId);
        params.addBodyParameter("contentCode", "YOUR_ENTERPRISE_CODE");
        params.addBodyParameter("parentId", parentId);
        params.addBodyParameter("type", type);
        if (columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setUserInfo1(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Like for a piece of content, sent with exactly one identity field.
     */
    public static void addTopDataByContent(int contentType, int contentId, Callback.CommonCallback<String> callBack) {

        BaseApi.ReqParams params = getReqParams("addTopDataByContent");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        // Logged-in users are identified by memberId and guests by deviceId, never both.
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params);
        }
        // Runs on the finished parameter set; any field added after this line would not be present
        // when it runs.
        ApiSign.addSign(params);
        get(params, callBack);
    }

    /**
     * Adds likesNum likes at once, with the same member-or-device rule as addTopDataByContent but
     * without ApiSign.
     */
    public static void addLiveLikesNum(int contentType, int contentId, int likesNum, Callback.CommonCallback<String> callBack) {

        BaseApi.ReqParams params = getReqParams("addLiveLikesNum");
        //request params
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("likesNum", likesNum);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params);
        }
        get(params, callBack);
    }

    /**
     * Single-like shortcut that calls the overload above with likesNum 1.
     */
    public static void addLiveLikesNum(int contentType, int contentId, Callback.CommonCallback<String> callBack) {
        addLiveLikesNum(contentType, contentId, 1, callBack);
    }

    /**
     * Reads the like count using the same member-or-device identity rule.
     */
    public static void getLiveLikesNum(int contentType, int contentId, Callback.CommonCallback<String> callBack) {

        BaseApi.ReqParams params = getReqParams("getLiveLikesNum");
        //request params
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params);
        }
        get(params, callBack);
    }


    /**
     * Adds a collection; ifSpecial is sent as isSpecial, and when logged in both device and member
     * ids are sent.
     */
    public static void addCollectByContent(int contentType, int contentId, int ifSpecial, Callback.CommonCallback<String> callBack) {

        BaseApi.ReqParams params = getReqParams("addMemberCollect");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("isSpecial", ifSpecial);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Mirror of addCollectByContent on the cancel endpoint with the same fields.
     */
    public static void cancelCollectByContent(int contentType, int contentId, int ifSpecial, Callback.CommonCallback<String> callBack) {

        BaseApi.ReqParams params = getReqParams("cancelMemberCollect");
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("isSpecial", ifSpecial);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callBack);
    }


    /**
     * Adds nodeCode only when a node is configured; without one the field is left out rather than
     * sent empty.
     */
    protected static void setNodeCode(BaseApi.ReqParams params) {
        Node node = AppConfigKeep.getNode();
        if (node != null) {
            params.addQueryStringParameter("nodeCode", node.getNodeCode());
        }
    }

    /**
     * Map version for the Retrofit calls, with the same null rule.
     */
    protected static void setNodeCode(Map<String, Object> params) {
        Node node = AppConfigKeep.getNode();
        if (node != null) {
            params.put("nodeCode", node.getNodeCode());
        }
    }

    /**
     * Unlike setUserInfoId, this has no logged-in check, so userId is sent for guests too, with
     * whatever getUserId returns.
     */
    protected static void setUserId(BaseApi.ReqParams params) {
        params.addQueryStringParameter("userId", User.getInstance().getUserId());
    }

    /**
     * Adds memberId only for a non-null, logged-in user; guests send nothing, which is why many
     * callers pair it with setDeviceId.
     */
    protected static void setUserInfoId(BaseApi.ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }

    /**
     * Always adds the Android id as deviceId, whether logged in or not.
     */
    protected static void setDeviceId(BaseApi.ReqParams params) {
        params.addQueryStringParameter("deviceId", DeviceUtils.getAndroidID());
    }

    /**
     * Map version of setUserInfoId for the Retrofit calls.
     */
    protected static void setUserInfoId(Map<String, Object> params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
    }

    /**
     * Map version of setDeviceId, always adding the Android id.
     */
    protected static void setDeviceId(Map<String, Object> map) {
        map.put("deviceId", DeviceUtils.getAndroidID());
    }

    /**
     * Sends page.getPageNo as pageNo. Several methods below send getCurrentPage under pageNo
     * instead, so keep each endpoint's choice when switching helpers.
     */
    private static void setPageParams(BaseApi.ReqParams params, Page pageSize) {
        params.addQueryStringParameter("pageNo", pageSize.getPageNo());
        params.addQueryStringParameter("pageSize", pageSize.getPageSize());
    }

    /**
     * Map方式设置分页参数
     */
    private static void setPageParams(Map<String, Object> params, Page pageSize) {
        // The same two page fields for the Retrofit maps, stored as boxed values.
        params.put("pageNo", pageSize.getPageNo());
        params.put("pageSize", pageSize.getPageSize());
    }

    /**
     * PageOne version of setPageParams, with the same two keys.
     */
    private static void setPageOneParams(BaseApi.ReqParams params, PageOne pageOne) {
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
    }

    /**
     * Live rooms filtered by publishFlag, node and page.
     */
    public static void listLiveroom(int publishFlag, Page pageSize, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listLiveroom");
        params.addQueryStringParameter("publishFlag", publishFlag);
        setNodeCode(params);
        setPageParams(params, pageSize);
        get(params, callBack);
    }

    /**
     * Same as listLiveroom plus a tags string passed through unchanged.
     */
    public static void listLiveroomsByTags(int publishFlag, Page pageSize, String tags, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listLiveroomsByTags");
        params.addQueryStringParameter("publishFlag", publishFlag);
        params.addQueryStringParameter("tags", tags);
        setNodeCode(params);
        setPageParams(params, pageSize);
        get(params, callBack);
    }

    /**
     * Live-room tag list for the node.
     */
    public static void listLiveroomTags(Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listLiveroomTags");
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Guest profile by id, with no identity fields.
     */
    public static void getGuestInfoByGuestid(int guestId, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getGuestInfoByGuestid");
        params.addQueryStringParameter("guestId", guestId);
        get(params, callBack);
    }

    /**
     * Pages with getCurrentPage rather than getPageNo under the pageNo key.
     */
    public static void listGuestReviewByLiveroomidAndSpeechId(int liveRoomId, String speechId, Page pageSize, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listGuestReviewByLiveroomidAndSpeechId");
        params.addQueryStringParameter("liveroomid", liveRoomId);
        params.addQueryStringParameter("speechId", speechId);
        params.addQueryStringParameter("pageNo", pageSize.getCurrentPage());
        params.addQueryStringParameter("pageSize", pageSize.getPageSize());
        get(params, callBack);
    }

    /**
     * Live-room detail; cId only for a non-zero column, and memberId when logged in.
     */
    public static void getLiveroomInfo(int liveroomId, int columnId, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("getLiveroomInfo");
        //request params
        params.addQueryStringParameter("liveroomId", liveroomId);
        if (columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Raffle list for the node, paged.
     */
    public static void listDrawRaffle(Page pageSize, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listDrawRaffle");
        setNodeCode(params);
        setPageParams(params, pageSize);
        get(params, callBack);
    }

    /**
     * The member id comes from the argument, not from the logged-in user.
     */
    public static void listAwardLogsByMemberId(int userId, Page pageSize, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listAwardLogsByMemberId");
        params.addQueryStringParameter("memberId", userId);
        setPageParams(params, pageSize);
        get(params, callBack);
    }

    /**
     * freeFlag is copied into payFlag and sent unchanged under the freeFlag key.
     */
    public static void getDrawRaffleTimes(int drawRaffleId, int userId, int freeFlag, Callback.CommonCallback<String> callBack) throws Throwable {

        int payFlag = freeFlag;
        BaseApi.ReqParams params = getReqParams("getDrawRaffleTimes");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("freeFlag", payFlag);
        get(params, callBack);
    }

    /**
     * One draw: currentDrawTimes is sent as surplusTimes along with raffle, member and freeFlag.
     */
    public static void doDrawRaffle(int currentDrawTimes, int drawRaffleId, int userId, int freeFlag, Callback.CommonCallback<String> callBack) throws Throwable {

        int payFlag = freeFlag;
        BaseApi.ReqParams params = getReqParams("doDrawRaffle");
        params.addQueryStringParameter("drawRaffleId", drawRaffleId);
        params.addQueryStringParameter("memberId", userId);
        params.addQueryStringParameter("surplusTimes", currentDrawTimes);
        params.addQueryStringParameter("freeFlag", payFlag);
        get(params, callBack);
    }

    /**
     * Raffle detail; cId only for a non-zero column, and memberId when logged in.
     */
    public static void findOneDrawRaffleById(int drawRaffleId, int columnId, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("findOneDrawRaffleById");
        params.addQueryStringParameter("id", drawRaffleId);
        if (columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * Awards of one raffle, by its id.
     */
    public static void listAwardByDrawRaffleId(int id, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("listAwardByDrawRaffleId");
        params.addQueryStringParameter("drawRaffleId", id);
        get(params, callBack);
    }

    /**
     * Points history for a given member id, paged.
     */
    public static void getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("scoreDetails");
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callBack);
    }

    /**
     * Sign-in record for a member and month; getUserBookinInfo sends the same fields but returns a
     * Cancelable.
     */
    public static void getUserBookinData(int memberid, String month, Callback.CommonCallback<String> callBack) throws Throwable {
        BaseApi.ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberid);
        params.addQueryStringParameter("month", month);
        get(params, callBack);
    }

    /**
     * Activity list over POST, with pageNo taken from getCurrentPage.
     */
    public static void getHuodongData(String nodeCode, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listActivity");
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        post(params, callBack);
    }


    /**
     * 获取我参加的活动
     */
    public static void getHuodongDataByMemberId(String memberId, Callback.CommonCallback<String> callBack) throws Throwable {
        // Activities joined by the given member.
        BaseApi.ReqParams params = getReqParams("listActivitiesByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }


    /**
     * 根据会员id获取我的投稿列表
     */
    public static void getUserWorkByMemberId(String memberId, int sortType, Page page, Callback.CommonCallback<String> callBack) throws Throwable {
        // A member's submissions, sorted by sortType and paged with getPageNo.
        BaseApi.ReqParams params = getReqParams("listApplyFormByMemberId");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callBack);
    }

    /**
     * memberId, when logged in, is added before the optional cId, which is sent only for non-zero
     * values.
     */
    public static void getHuodongDetailData(int activityId, int cId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getActivityById");
        params.addQueryStringParameter("activityId", activityId);
        setUserInfoId(params);
        if (cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        get(params, callBack);
    }

    /**
     * Uses the member id given by the caller rather than the logged-in user.
     */
    public static void getUserApplyStatus(int activityId, int memberId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getApplyStatus");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }

    /**
     * 根据活动id和手机号码获取报名状态
     */
    public static void getApplyStatusByActivityIdAndPhone(int activityId, String phone, Callback.CommonCallback<String> callBack) {
        // Sign-up status looked up by phone number instead of member id.
        BaseApi.ReqParams params = getReqParams("getApplyStatusByActivityIdAndPhone");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("phone", phone);
        get(params, callBack);
    }

    /**
     * Member-side form model for an activity.
     */
    public static void getApplyMemberModelByActivityId(int activityId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getApplyMemberModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callBack);
    }

    /**
     * Submission form model for an activity.
     */
    public static void getApplyFormModelByActivityId(int activityId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getApplyFormModelByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        get(params, callBack);
    }


    /**
     * Takes raw page number and size instead of a Page, and sends memberId as given.
     */
    public static void getHuodongJoinListData(String memberId, int activityId, int sortType, int pageNo, int pageSize, Callback.CommonCallback<String> callBack) {

        BaseApi.ReqParams params = getReqParams("listApplyFormByActivityId");
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }


    public static void sendHuodongSignupData(int activityId, String name, String phoneNum, String authcode, String email, String memberId, String form,
                                             Callback.CommonCallback<String> callBack) {

        // Sign-up fields go in the POST body; activityId is turned into a string before it is
        // added.
        BaseApi.ReqParams params = getReqParams("addApplyMember");
        params.addBodyParameter("activityId", activityId + "");
        params.addBodyParameter("name", name);
        params.addBodyParameter("phone", phoneNum);
        params.addBodyParameter("validCode", authcode);
        params.addBodyParameter("email", email);
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("valueList", form);
        post(params, callBack);
    }

    /**
     * Submission sent in the body; profile is left out when content is null or empty.
     */
    public static Callback.Cancelable sendToJoinDataPost(String memberId, String activityId, String title, String content, String valueList, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("addApplyForm");
        params.addBodyParameter("memberId", memberId);
        params.addBodyParameter("activityId", activityId);
        params.addBodyParameter("title", title);
        if (!TextUtils.isEmpty(content)) {
            params.addBodyParameter("profile", content);
        }
        params.addBodyParameter("valueList", valueList);
        return post(params, callBack);
    }

    /**
     * The id is turned into a string first; the query value is the same decimal text either way.
     */
    public static Callback.Cancelable getApplyFormDetail(int applyFormId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getApplyFormDetail");
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        return get(params, callBack);
    }

    /**
     * Likes a submission for the member id given.
     */
    public static Callback.Cancelable topApplyForm(int applyFormId, int memberId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("topApplyForm");
        params.addQueryStringParameter("applyFormId", applyFormId + "");
        params.addQueryStringParameter("memberId", memberId + "");
        return get(params, callBack);
    }

    /**
     * Adds the current username as commentUserNick, with no logged-in check.
     */
    protected static void setUserNickName(BaseApi.ReqParams params) {
        User user = User.getInstance();
        params.addQueryStringParameter("commentUserNick", user.getUsername());
    }

    /**
     * 手机号登录
     */
    public static void login(String phoneNumber, String phoneCode, Callback.CommonCallback<String> callBack) {
        // Phone-code login posts to a versioned login path. getReqParams is not used, so its
        // retry, timeout and auth-token settings are not applied here.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/v1/loginByPhone"));
        //post body中的具体数据
        LoginParams loginParams = new LoginParams();
        // authType "sms", the client credentials and the phone number with its code make up the
        // body.
        loginParams.setAuthType("sms");
        loginParams.setClientId("YOUR_CLIENT_ID");
        loginParams.setClientSecret("YOUR_CLIENT_SECRET");
        loginParams.setPhoneCode(phoneCode);
        loginParams.setPhoneNumber(phoneNumber);
        // The JSON content flag and the fastjson form of LoginParams together make the request
        // body.
        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(loginParams));
        post(params, callBack);
    }

    public static void getMemberInform(String account, Callback.CommonCallback<String> callBack) {
        // Fetches the member for a token; the argument becomes the Bearer Authorization header.
        BaseApi.ReqParams params = getReqParams("getMemberByToken");
        params.setHeader("Authorization", "Bearer " + account);
        get(params, callBack);
    }


    /**
     * 手机号密码登录
     */
    public static void memberLogin(String mobilephone, String password, Callback.CommonCallback<String> callBack) {
        // Phone and password are sent as query parameters over GET, with nodeCode when one is
        // configured.
        BaseApi.ReqParams params = getReqParams("memberLogin");
        params.addQueryStringParameter("mobilephone", mobilephone);
        params.addQueryStringParameter("password", password);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 第三方登录接口
     */
    public static Callback.Cancelable thirdPlatformLogin(String authType, String nickname, String head_img, int loginType, int sex, String openid, String unionId, Callback.CommonCallback<String> CallBack) {
        // Third-party login posts a JSON body to the versioned login path, with a 90 s connect
        // timeout (TIMEOUT * 3).
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/v1/loginByThirdType"));
        //post body中的具体数据
        LoginParams loginParams = new LoginParams();
        loginParams.setClientId("YOUR_CLIENT_ID");
        loginParams.setClientSecret("YOUR_CLIENT_SECRET");
        loginParams.setAuthType(authType);
        loginParams.setNickname(nickname);
        loginParams.setHeaderimg(head_img);
        loginParams.setLoginType(loginType);
        loginParams.setGender(sex);
        loginParams.setOpenid(openid);
        loginParams.setUnionId(unionId);
        params.setConnectTimeout(TIMEOUT * 3);
        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(loginParams));
        return post(params, CallBack);
    }


    public static Callback.Cancelable thirdPlatformLoginNews(String openid, String weixinUnionid, String nodeCode, ThirdPlatform.PlatformType platformType, Callback.CommonCallback<String> CallBack) {
        // Third-party login on the client base path using form fields; platformType.value()
        // supplies platformFlag.
        BaseApi.ReqParams params = getReqParams("thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("platformFlag", platformType.value());
        return post(params, CallBack);
    }

    /**
     * 第三方登录绑定用户手机号
     *
     * @param authCode 验证码
     * @param password 密码，为空时不传
     */
    public static Callback.Cancelable boundMobilephone(String phoneNum, String openid, String nodeCode, boolean flag, String authCode, String password, int thirdType, Callback.CommonCallback<String> CallBack) {
        // flag becomes existOrNot 1 or 0; password is left out when null or empty.
        BaseApi.ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("mobilephone", phoneNum);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("existOrNot", (flag ? 1 : 0));
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", thirdType);
        if (!TextUtils.isEmpty(password)) {
            params.addBodyParameter("password", password);
        }
        return post(params, CallBack);
    }

    /**
     * 绑定或解绑第三方账号
     *
     * @param platformType 平台标识
     * @param flag         绑定类型
     */
    public static Callback.Cancelable boundOrRemoveBoundOpenid(int mid, String openid, String nickname, int platformType, int flag, Callback.CommonCallback<String> callBack) {
        // Binds or unbinds: flag is sent as boundType and the platform as platformFlag.
        BaseApi.ReqParams params = getReqParams("boundOrRemoveBoundOpenid");
        params.addBodyParameter("memberId", mid);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickName", nickname);
        params.addBodyParameter("platformFlag", platformType);
        params.addBodyParameter("boundType", flag);
        return post(params, callBack);
    }

    /**
     * Registration over GET with the params' DES flag on; the invitation code is sent only when
     * present.
     */
    public static void memberRegister(String mobilephone, String password, String nodeCode, String authCode, String invitationcode, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("memberRegister");
        //request params
        params.addQueryStringParameter("mobilePhone", mobilephone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("authCode", authCode);
        params.addQueryStringParameter("nodeCode", nodeCode);
        //传入邀请码
        if (!TextUtils.isEmpty(invitationcode)) {
            params.addQueryStringParameter("inviterInvitationCode", invitationcode);
        }

        params.setEnableDES(true);
        //async
        get(params, callBack);
    }

    /**
     * Requests an SMS code; the DES flag is on, as for registration.
     */
    public static void getAuthCode(String mobilePhone, String nodeCode, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getAuthCode");
        params.addQueryStringParameter("mobilephone", mobilePhone);
        params.addQueryStringParameter("nodeCode", nodeCode);
        params.setEnableDES(true);
        //async
        get(params, callBack);
    }


    /**
     * Password reset by phone and code, with nodeCode when configured.
     */
    public static void userModifyPwd(String mobilePhone, String password, String authCode, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("updatePassword");
        params.addQueryStringParameter("mobilePhone", mobilePhone);
        params.addQueryStringParameter("newPassword", password);
        params.addQueryStringParameter("authCode", authCode);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Multipart upload of the photo file, with enterprise and member ids in the body.
     */
    public static Callback.Cancelable uploadUserPhoto(File photo, String enterpriseCode, String memeberId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("uploadMemberPhoto");
        //request params
        params.addBodyParameter("file", photo);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.addBodyParameter("memberId", memeberId);
        params.setMultipart(true);
        // Turns off the auth-token flag that getReqParams switched on.
        params.setEnableAuthToken(false);
        //async
        return post(params, callBack);
    }

    /**
     * Addresses for the given member id.
     */
    public static Callback.Cancelable getUserAddresses(String memberId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listAddress");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callBack);
    }

    /**
     * Address fields are sent as query parameters on a GET; nice is passed through under its own
     * key.
     */
    public static Callback.Cancelable addUserAddress(String memberId, String nice, String phoneNum, String province, String city, String county,
                                                     String address, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("addAddress");
        //request params
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phoneNum);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callBack);
    }

    /**
     * Same fields as addUserAddress plus addressId, on the update endpoint.
     */
    public static Callback.Cancelable editUserAddress(String memberId, String addressId, String nice, String phoneNum, String province, String city, String county,
                                                      String address, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("updateAddress");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("addressId", addressId);
        params.addQueryStringParameter("nice", nice);
        params.addQueryStringParameter("phone", phoneNum);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        params.addQueryStringParameter("address", address);
        return get(params, callBack);
    }

    /**
     * Deletes an address by its id alone.
     */
    public static Callback.Cancelable deleteUserAddress(String addressId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("deleteAddress");
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callBack);
    }

    /**
     * The first argument is sent under the status key, together with addressId.
     */
    public static Callback.Cancelable setupDefaultAddress(String memberId, String addressId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("updateDefaultAddress");
        params.addQueryStringParameter("status", memberId);
        params.addQueryStringParameter("addressId", addressId);
        return get(params, callBack);
    }


    /**
     * 完善用户信息
     *
     * @param mobilePhone 手机号
     * @param headerImg   头像资源id
     */
    public static Callback.Cancelable completeUserInfo(String memberId, String mobilePhone, String password, String nickName, String sex,
                                                       String headerImg, String email, String province, String city, String county, Callback.CommonCallback<String> callBack) {
        // All profile fields are sent as query parameters; headerImg is sent as resourceId.
        BaseApi.ReqParams params = getReqParams("updateRegister");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("mobilephone", mobilePhone);
        params.addQueryStringParameter("password", password);
        params.addQueryStringParameter("nickName", nickName);
        params.addQueryStringParameter("sex", sex);
        params.addQueryStringParameter("resourceId", headerImg);
        params.addQueryStringParameter("email", email);
        params.addQueryStringParameter("province", province);
        params.addQueryStringParameter("city", city);
        params.addQueryStringParameter("county", county);
        setNodeCode(params);
        return get(params, callBack);
    }

    /**
     * Checks a phone number and code pair on the checkAuthCode endpoint.
     */
    public static Callback.Cancelable bindUserPhone(String phoneNum, String authcode, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("checkAuthCode");
        //request params
        params.addQueryStringParameter("mobilePhone", phoneNum);
        params.addQueryStringParameter("authCode", authcode);
        //async
        return get(params, callBack);


    }

    /**
     * Daily sign-in for the member id.
     */
    public static Callback.Cancelable userBookin(String memberId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("sign");
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callBack);
    }

    /**
     * Cancelable version of getUserBookinData.
     */
    public static Callback.Cancelable getUserBookinInfo(String memberId, String month, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getSigntime");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("month", month);
        return get(params, callBack);
    }

    /**
     * Multipart image upload with resume on and a 90 s connect timeout; the auth-token flag is
     * turned off.
     */
    public static Callback.Cancelable uploadResourcePicFile(File file, String enterpriseCode, Callback.ProgressCallback<String> progressCallback) {
        BaseApi.ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", file);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(TIMEOUT * 3);
        params.setEnableAuthToken(false);
        return post(params, progressCallback);
    }

    /**
     * Video upload with a type field and a 120 s connect timeout (TIMEOUT * 4); otherwise set up
     * like the image upload.
     */
    public static Callback.Cancelable uploadResourceVideoFile(File file, int type, String enterpriseCode, Callback.ProgressCallback<String> progressCallback) {
        BaseApi.ReqParams params = getReqParams("uploadResource");
        params.addBodyParameter("file", file);
        params.addBodyParameter("type", type);
        params.addBodyParameter("enterpriseCode", enterpriseCode);
        params.setMultipart(true);
        params.setAutoResume(true);
        params.setConnectTimeout(TIMEOUT * 4);
        params.setEnableAuthToken(false);
        return post(params, progressCallback);
    }

    /**
     * 获取手机号码是否存在。
     */
    public static Callback.Cancelable isMobilePhoneExist(String phoneNumber, Callback.CommonCallback<String> callback) {
        // Phone existence check, limited to the node when one is set.
        BaseApi.ReqParams params = getReqParams("mobilePhoneExist");
        params.addQueryStringParameter("mobilePhone", phoneNumber);
        setNodeCode(params);
        return get(params, callback);
    }

    /**
     * 上报图组数据 uniqueCode=节点code
     */
    public static Callback.Cancelable updatePicReportData(String picIds) {
        // Needs both pic ids and a node code; if either is empty nothing is sent and null is
        // returned.
        String nodeCode = AppConfigKeep.getNodeCode();
        if (!TextUtils.isEmpty(picIds) && !TextUtils.isEmpty(nodeCode)) {
            BaseApi.ReqParams params = getReqParams("updatePicReportData");
            params.addQueryStringParameter("uniqueCode", nodeCode);
            params.addQueryStringParameter("picIds", picIds);
            // Sent with a null callback, so ProxyCallBack only logs the outcome.
            return post(params, null);
        }
        return null;
    }

    /**
     * 文章播放数统计
     */
    public static Callback.Cancelable addPlayDataByContent(int contentId, int contontType) {
        // Play-count increase; the result is only logged because no callback is passed.
        BaseApi.ReqParams params = getReqParams("addPlayDataByContent");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contontType);
        return get(params, null);
    }

    /***
     * 新闻分享成功
     */
    public static Callback.Cancelable addScoreByshareContent(int memberId, int contentId, String contentName, int contentType,
                                                             Callback.CommonCallback<String> callBack) {
        // Share reward for the given member and content.
        BaseApi.ReqParams params = getReqParams("addScoreByshareContent");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentName", contentName);
        params.addQueryStringParameter("contentType", contentType);
        return get(params, callBack);
    }

    /**
     * 根据投票id和用户id判断是否投过票
     */
    public static void validateHasBallotOrNotByMember(int projectId, Callback.CommonCallback<String> callBack) {
        // memberId and nickname are added only for a logged-in user.
        BaseApi.ReqParams params = getReqParams("validateHasBallotOrNotByMember");
        params.addQueryStringParameter("ballotId", projectId);
        setUserInfo1(params);
        get(params, callBack);
    }

    /**
     * 获取剩余抽奖次数
     */
    public static Callback.Cancelable getDrawRaffleChance(int drawId, int contentId, int contentType, int memberId, Callback.CommonCallback<String> callBack) {
        // Remaining draw chances for a raffle tied to one content item.
        BaseApi.ReqParams params = getReqParams("getDrawRaffleChance");
        params.addQueryStringParameter("drawRaffleId", drawId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("contentType", contentType);
        params.addQueryStringParameter("memberId", memberId);
        return get(params, callBack);
    }

    /**
     * 获取积分商城分类
     */
    public static Callback.Cancelable getCommodityCate(Callback.CommonCallback<String> callBack) {
        // Points-shop categories for the node.
        BaseApi.ReqParams params = getReqParams("getCommodityCate");
        setNodeCode(params);
        return get(params, callBack);
    }

    /***
     * 获取积分商品列表
     */
    public static Callback.Cancelable listCommodity(String commodityName, int cateId, int isMyExchange, int isAllCommodity, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listCommodity");
        setNodeCode(params);
        setPageParams(params, page);
        // The filters exclude each other, in the order name, then category, then my-exchange.
        // Empty name with cateId 3 sends only cateId=3; isMyExchange is used only when both others
        // are absent, and it is sent as memberId.
        if (!TextUtils.isEmpty(commodityName)) {
            params.addQueryStringParameter("commodityName", commodityName);
        } else if (cateId > 0) {
            params.addQueryStringParameter("cateId", cateId);
        } else if (isMyExchange > 0) {
            params.addQueryStringParameter("memberId", isMyExchange);
        }
        // isAllCommodity does not depend on the chain above and is sent whenever it is positive.
        if (isAllCommodity > 0) {
            params.addQueryStringParameter("isAllCommodity", isAllCommodity);
        }
        return get(params, callBack);
    }

    /***
     * 获取商品详情
     */
    public static Callback.Cancelable getCommodityDetailed(int commodityId, Callback.CommonCallback<String> callBack) {
        // Commodity detail by id.
        BaseApi.ReqParams params = getReqParams("getCommodityDetailed");//获取积分商品详情
        //request params
        params.addQueryStringParameter("commodityId", commodityId);
        return get(params, callBack);
    }

    /***
     * 积分兑换下单
     */
    public static Callback.Cancelable addOrderForm(int commodityId, int commodityNumber, String address, String linkMan,
                                                   String phoneNumber, int sendType, Callback.CommonCallback<String> callBack) {
        // Places an order; member fields follow the commodity id, and only when logged in.
        BaseApi.ReqParams params = getReqParams("addOrderForm");
        //request params
        params.addQueryStringParameter("commodityId", commodityId);
        setUserInfo1(params);
        params.addQueryStringParameter("commodityNumber", commodityNumber);
        params.addQueryStringParameter("address", address);
        params.addQueryStringParameter("linkMan", linkMan);
        params.addQueryStringParameter("phoneNumber", phoneNumber);
        params.addQueryStringParameter("sendType", sendType);
        return get(params, callBack);
    }

    /***
     * 获取兑换记录（订单列表）
     */
    public static Callback.Cancelable listOrderFormByMemberId(Page page, Callback.CommonCallback<String> callBack) {
        // Orders of the logged-in member, for the node, paged.
        BaseApi.ReqParams params = getReqParams("listOrderFormByMemberId");
        //request params
        setUserInfo1(params);
        setNodeCode(params);
        setPageParams(params, page);
        return get(params, callBack);
    }

    /***
     * 订单详情
     */
    public static Callback.Cancelable getOrderFormDetailed(int orderFormId, Callback.CommonCallback<String> callBack) {
        // Order detail by id.
        BaseApi.ReqParams params = getReqParams("getOrderFormDetailed");//获取订单详情
        //request params
        params.addQueryStringParameter("orderFormId", orderFormId);
        return get(params, callBack);
    }

    /***
     * 确认收货
     */
    public static Callback.Cancelable confirmTakeDelivery(int orderFormId, Callback.CommonCallback<String> callBack) {
        // Marks an order as received.
        BaseApi.ReqParams params = getReqParams("confirmTakeDelivery");//确认收货
        //request params
        params.addQueryStringParameter("orderFormId", orderFormId);
        return get(params, callBack);
    }

    /**
     * 邀请好友
     */
    public static void inviteFriends(int memberId, Callback.CommonCallback<String> callBack) throws Throwable {
        // Invitation for the given member id.
        BaseApi.ReqParams params = getReqParams("inviteFriends");
        params.addQueryStringParameter("memberId", memberId);
        get(params, callBack);
    }


    /**
     * The special id is sent under the contentId key.
     */
    public static void listContentClassifyBySpecialId(int specialId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listContentClassifyBySpecialId");
        params.addQueryStringParameter("contentId", specialId);
        get(params, callback);
    }

    /**
     * Like setUserInfoId but also adds the username as memberNickname; guests send neither field.
     */
    protected static void setUserInfo1(BaseApi.ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("memberNickname", user.getUsername());
        }
    }

    /**
     * Reward log of a live room.
     */
    public static void getRewardLogByliveroomId(int liveroomId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("getRewardLogByliveroomId");
        params.addQueryStringParameter("liveroomId", liveroomId);
        get(params, callBack);

    }

    /***
     * 送花
     * @param flowJson 礼物的json
     * @param payType 支付方式，为空时不传
     */
    public static void addFlowersLog(int liveroomId, String flowJson,
                                     int chargeType, int num, String payType, Callback.CommonCallback<String> callBack) {
        // Sends flowers: member fields when logged in, payType only when present, and terminalType
        // fixed at 1.
        BaseApi.ReqParams params = getReqParams("addFlowersLog");//送花
        //request params
        params.addQueryStringParameter("liveroomId", liveroomId);
        setUserInfo1(params);
        params.addQueryStringParameter("flowerJson", flowJson);
        params.addQueryStringParameter("chargeType", chargeType);
        params.addQueryStringParameter("number", num);
        if (!TextUtils.isEmpty(payType)) {
            params.addQueryStringParameter("payType", payType);
        }
        params.addQueryStringParameter("terminalType", 1);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Donation, following the same pattern as addFlowersLog, with title and amount as given.
     */
    public static void addDonationLog(int liveroomId, String title, String amount, String payType, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("addDonationLog");//捐款
        //request params
        params.addQueryStringParameter("liveroomId", liveroomId);
        setUserInfo1(params);
        params.addQueryStringParameter("title", title);
        params.addQueryStringParameter("amount", amount);
        if (!TextUtils.isEmpty(payType)) {
            params.addQueryStringParameter("payType", payType);
        }
        params.addQueryStringParameter("terminalType", 1);

        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * Paged flower list of a room.
     */
    public static void listFlowersLog(int mLiveroomID, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listFlowersLog");//获取送花列表
        //request params
        params.addQueryStringParameter("liveroomId", mLiveroomID);
        setPageParams(params, page);
        get(params, callBack);
    }

    /**
     * Paged donation list of a room.
     */
    public static void listDonationLog(int mLiveroomID, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listDonationLog");//获取捐款列表
        //request params
        params.addQueryStringParameter("liveroomId", mLiveroomID);
        setPageParams(params, page);
        get(params, callBack);
    }


    /**
     * int overload of topGuestSpeech.
     */
    public static void topGuestSpeech(int speechId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("topGuestSpeech");//点赞
        //request params
        params.addQueryStringParameter("speechId", speechId);
        get(params, callBack);
    }

    /**
     * Several submission ids are passed as one string under applyFormIds.
     */
    public static void multiselectTopApplyForm(String applyFormId, int activityId, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("multiselectTopApplyForm");//点赞
        //request params
        params.addQueryStringParameter("activityId", activityId);
        params.addQueryStringParameter("applyFormIds", applyFormId);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * 根据专题下的栏目id获取专题栏目下对应的内容
     */
    public static void listSpecialContentsByContentClassifyId(int contentClassifyId, Page page, Callback.CommonCallback<String> callBack) {
        // Paging goes under currentPage instead of pageNo.
        Log.e("contentClassifyId", "contentClassifyId:" + contentClassifyId);
        BaseApi.ReqParams params = getReqParams("listSpecialContentsByContentClassifyId");
        params.addQueryStringParameter("contentClassifyId", contentClassifyId);
        params.addQueryStringParameter("currentPage", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callBack);
    }

    /**
     * Comments fetched by a string of ids.
     */
    public static void listCommentByCommentIds(String commentIds, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listCommentByCommentIds");//获取评论列表
        params.addQueryStringParameter("commentIds", commentIds);
        get(params, callBack);
    }

    /***
     * 查看跟帖
     */
    public static void listCommentsWithChildsByContentIdAndTypeAndParentId(int contentId, int noStart, int pageCount,
                                                                           int contentType, String parentId, Callback.CommonCallback<String> callBack) {
        // noStart and pageCount are sent as pageNo and pageSize; orderFlag is fixed at 0.
        BaseApi.ReqParams params = getReqParams("listCommentsWithChildsByContentIdAndTypeAndParentId");//获取评论列表
        //request params
        params.addQueryStringParameter("pageNo", noStart);
        params.addQueryStringParameter("pageSize", pageCount);
        params.addQueryStringParameter("parentId", parentId);
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("type", contentType);
        params.addQueryStringParameter("orderFlag", 0);
        setUserInfoId(params);
        get(params, callBack);
    }

    /***
     * 获取详情页模板
     * @param templateType 模板类型
     */
    public static void getDetailPageTemplate(int templateType, Callback.CommonCallback<String> callBack) {
        // nodeCode is added before the template type and the fixed site value.
        BaseApi.ReqParams params = getReqParams("getDetailPageTemplate");//获取详情模板
        setNodeCode(params);
        //request params
        params.addQueryStringParameter("type", templateType);
        //app固定传值
        params.addQueryStringParameter("site", "app");
        get(params, callBack);
    }

    /***
     * 获取调查问卷列表
     */
    public static void listQuestionnaireByCode(Page page, Callback.CommonCallback<String> callBack) {
        // publishFlag is fixed as the string "1".
        BaseApi.ReqParams params = getReqParams("listQuestionnaireByCode");
        //request params
        params.addQueryStringParameter("publishFlag", "1");
        setPageParams(params, page);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取调查问卷详情
     */
    public static void getQuestionnaireDetail(int questionnaireId, Callback.CommonCallback<String> callBack) {
        // Questionnaire detail for the node.
        BaseApi.ReqParams params = getReqParams("getQuestionnaireDetail");//详情
        //request params
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callBack);
    }


    /***
     * 获取问卷被调查人
     */
    public static void getMainbodyList(int questionnaireId, Callback.CommonCallback<String> callBack) {
        // People being surveyed in a questionnaire.
        BaseApi.ReqParams params = getReqParams("getMainbodyList");
        //request params
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取问卷的问题
     */
    public static void getQuestionnaireSubjects(int questionnaireId, Callback.CommonCallback<String> callBack) {
        // Questions of a questionnaire.
        BaseApi.ReqParams params = getReqParams("getQuestionnaireSubjects");
        //request params
        params.addQueryStringParameter("questionnaireId", questionnaireId);
        setNodeCode(params);
        get(params, callBack);
    }

    /***
     * 提交问卷答案
     * @param appMemberInfo 用户信息json，为空或"{}"时不传
     */
    public static void addQuestionAnswer(int id, int memberId, int subjectId, String content, String appMemberInfo, Callback.CommonCallback<String> callBack) {
        // mainbodyId is sent only for a non-zero subject; memberInfo is left out when empty or
        // exactly "{}".
        BaseApi.ReqParams params = getReqParams("addQuestionAnswer");
        params.addQueryStringParameter("questionnaireId", id);
        params.addQueryStringParameter("memberId", memberId);
        if (subjectId != 0) {
            params.addQueryStringParameter("mainbodyId", subjectId);
        }
        params.addQueryStringParameter("subjectValue", content);
        if (!TextUtils.isEmpty(appMemberInfo) && !appMemberInfo.equals("{}")) {
            params.addQueryStringParameter("memberInfo", appMemberInfo);
        }
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取问卷自定义会员字段
     */
    public static void getCustomMemberFields(int id, Callback.CommonCallback<String> callBack) {
        // Custom member fields of a questionnaire.
        BaseApi.ReqParams params = getReqParams("getCustomMemberFields");
        params.addQueryStringParameter("questionnaireId", id);
        setNodeCode(params);
        get(params, callBack);
    }

    /***
     * 发现焦点图
     */
    public static void getFoundFocusData(Callback.CommonCallback<String> callBack) throws Throwable {
        // publishType fixed at 1, limited to the node.
        BaseApi.ReqParams params = getReqParams("getFoundFocusData");
        params.addQueryStringParameter("publishType", 1);
        setNodeCode(params);
        get(params, callBack);
    }

    public static void getWeiBoUserInfo(String accessToken, String uid, Callback.CommonCallback<String> callBack) {
        // Calls an outside user-info service directly with its access token and uid, without the
        // client base path or the factory settings.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.weibo.com/2/users/show.json"));
        params.addQueryStringParameter("access_token", accessToken);
        params.addQueryStringParameter("uid", uid);
        get(params, callBack);
    }

    /**
     * 获取音频详情
     *
     * @param contentId 内容id
     * @param cId       栏目id
     */
    public static void getAudionContentById(int contentId, int cId, int fromFlag, Callback.CommonCallback<String> callBack) throws Throwable {
        // cId only for fromFlag 1 with a non-zero column, and added before fromFlag.
        BaseApi.ReqParams params = getReqParams("getAudionContentById");
        params.addQueryStringParameter("contentId", contentId);
        if (fromFlag == 1 && cId != 0) {
            params.addQueryStringParameter("cId", cId);
        }
        params.addQueryStringParameter("fromFlag", fromFlag);
        setUserInfoId(params);
        get(params, callBack);
    }


    /***
     * 保存设备推送Token
     */
    public static void addDeviceToken(String registerId, Callback.CommonCallback<String> callBack) throws Throwable {
        // Registers the push registration id under the token key.
        BaseApi.ReqParams params = getReqParams("addDeviceToken");
        params.addQueryStringParameter("token", registerId);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取文件服务器上传token
     */
    public static void getResourceUploadToken(Callback.CommonCallback<String> callBack) {
        // Upload-token request with source fixed at 2, picType at 0 and a fixed enterprise code.
        BaseApi.ReqParams params = getReqParams("getResourceUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        params.addQueryStringParameter("picType", 0);
        get(params, callBack);
    }

    /**
     * 获取音频视频上传token
     */
    public static void getStreamUploadToken(int type, Callback.CommonCallback<String> callBack) {
        // Same as getResourceUploadToken, but for audio or video, with the type argument.
        BaseApi.ReqParams params = getReqParams("getStreamUploadToken");
        params.addQueryStringParameter("source", 2);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("enterpriseCode", "YOUR_ENTERPRISE_CODE");
        get(params, callBack);
    }

    public static void requestPagerNameData(Callback.CommonCallback<String> callBack) {
        // Paper list from a separate service; no factory is used, so retries off and the standard
        // timeout are set here.
        BaseApi.ReqParams ps = new BaseApi.ReqParams(ServerAddress.of("http://epaper.newsapp.example:8080/api/app/front/digit/paperList"));
        ps.setMaxRetryCount(0);
        ps.setConnectTimeout(TIMEOUT);
        post(ps, callBack);
    }

    public static void requestPagerDateData(String newspaperId, Callback.CommonCallback<String> callBack) {
        // Issue dates for a paper, with number fixed at "16".
        BaseApi.ReqParams ps = new BaseApi.ReqParams(ServerAddress.of("http://epaper.newsapp.example:8080/api/app/front/digit/dateList"));
        ps.addQueryStringParameter("number", "16");
        ps.addQueryStringParameter("paperId", newspaperId);
        ps.setMaxRetryCount(0);
        ps.setConnectTimeout(TIMEOUT);
        post(ps, callBack);
    }

    /**
     * 请求报纸版面图层信息
     *
     * @param promDate 日期
     * @param callBack 回调
     */
    public static void requestPagerDataFromDate(String promDate, String newspaperId, String wPx, String hPx, Callback.CommonCallback<String> callBack) {
        // Page layers for a date, sized by the given width and height strings.
        BaseApi.ReqParams ps = new BaseApi.ReqParams(ServerAddress.of("http://epaper.newsapp.example:8080/api/app/front/digit/pageList"));
        ps.addQueryStringParameter("date", promDate);
        ps.addQueryStringParameter("width", wPx);
        ps.addQueryStringParameter("height", hPx);
        ps.addQueryStringParameter("paperId", newspaperId);
        ps.setMaxRetryCount(0);
        ps.setConnectTimeout(TIMEOUT);
        post(ps, callBack);
    }

    public static void addDiscloseMaterial(String params, Callback.CommonCallback<String> callBack) {
        // Posts a raw body with Content-Type text/xml; member and node fields go into the query.
        BaseApi.ReqParams ps = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/client/addDiscloseMaterial"));
        setUserInfo1(ps);
        setNodeCode(ps);
        ps.setHeader("Content-Type", "text/xml");
        ps.setBodyContent(params);
        post(ps, callBack);
    }

    public static void addAnswer(String params, Callback.CommonCallback<String> callBack) {
        // Same as addDiscloseMaterial plus type 1.
        BaseApi.ReqParams ps = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/client/addDiscloseMaterial"));
        setUserInfo1(ps);
        setNodeCode(ps);
        ps.addQueryStringParameter("type", 1);
        ps.setHeader("Content-Type", "text/xml");
        ps.setBodyContent(params);
        post(ps, callBack);
    }


    /**
     * 判断手机号是否存在
     */
    public static Callback.Cancelable isExistMobilephone(int platformFlag, String phone, Callback.CommonCallback<String> callback) {
        // Phone check with platformFlag in the body.
        BaseApi.ReqParams params = getReqParams("isExistMobilephone");
        params.addBodyParameter("mobilephone", phone);
        params.addBodyParameter("platformFlag", platformFlag);
        setNodeCode(params);
        return post(params, callback);
    }

    /**
     * nodeCode is read straight from AppConfigKeep.getNode(), so a configured node is required
     * here, unlike with setNodeCode.
     */
    public static Callback.Cancelable boundMobilephoneByDust(int mid, int typePlatform, String phone, String authcode, String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("boundMobilephone");
        params.addBodyParameter("memberId", mid);
        params.addBodyParameter("mobilephone", phone);
        params.addBodyParameter("platformFlag", typePlatform);
        params.addBodyParameter("authCode", authcode);
        params.addBodyParameter("nodeCode", AppConfigKeep.getNode().getNodeCode());
        params.addBodyParameter("inviterInvitationCode", inviterInvitationCode);
        return post(params, callback);
    }

    /**
     * Binds a third-party profile to a phone. setNodeCode puts nodeCode in the query, while the
     * other fields go in the body.
     */
    public static Callback.Cancelable thirdPlatformBindMobilephone(int gender, String nickname, String weixinUnionid, String headerimg, String mobilephone, String openid, String authCode, int platformFlg, String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("thirdPlatformBindMobilephone");
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("mobilephone", mobilephone);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("authCode", authCode);
        setNodeCode(params);
        params.addBodyParameter("platformFlag", platformFlg);
        params.addBodyParameter("inviterInvitationCode", inviterInvitationCode);
        return post(params, callback);
    }

    /**
     * Like thirdPlatformBindMobilephone, with a password and an explicit nodeCode in the body.
     */
    public static Callback.Cancelable thirdPlatformSetPassword(int gender, String nickname, String weixinUnionid, String headerimg, String mobilephone, String openid, String nodeCode, String authCode, String password, int platformFlg, String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("thirdPlatformSetPassword");
        params.addBodyParameter("gender", gender);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("headerimg", headerimg);
        params.addBodyParameter("password", password);
        params.addBodyParameter("weixinUnionid", weixinUnionid);
        params.addBodyParameter("mobilephone", mobilephone);
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nodeCode", nodeCode);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("platformFlag", platformFlg);
        params.addBodyParameter("inviterInvitationCode", inviterInvitationCode);
        return post(params, callback);
    }

    /**
     * Whether an openId is bound on the platform.
     */
    public static void checkBindingThirdPlat(String openId, int loginType, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("checkBindingThirdPlat");
        params.addBodyParameter("openId", openId);
        params.addBodyParameter("platformFlag", loginType);

        post(params, callBack);
    }


    /**
     * Whether a phone number is bound to a third-party account.
     */
    public static void checkPhoneBindingThirdPlat(String mobilePhone, int loginType, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("checkMobilePhoneBindingThirdPlat");
        params.addBodyParameter("mobilePhone", mobilePhone);
        params.addBodyParameter("platformFlag", loginType);

        post(params, callBack);
    }


    /**
     * 获取用户发布的评论
     *
     * @param memberId 用户id
     * @param page     页码
     * @param callBack 回调
     */
    public static void listSelfReleasedComments(int memberId, Page page, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("listSelfReleasedComments");
        // Comments written by the given member.
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callBack);
    }

    /**
     * 获取评论的回复
     *
     * @param memberId 用户id
     * @param page     页码
     * @param callBack 回调
     */
    public static void respondToMyComments(int memberId, Page page, Callback.CommonCallback<String> callBack) {
        //request
        BaseApi.ReqParams params = getReqParams("respondToMyComments");
        // Replies to the given member's comments.
        params.addQueryStringParameter("memberId", memberId);
        setPageParams(params, page);
        get(params, callBack);
    }


    /**
     * 消息列表
     */
    public static void findSelfMassageListByMemberId(int userd, Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("findSelfMassageListByMemberId");
        // Message list for the member id.
        params.addQueryStringParameter("memberId", userd);
        setPageParams(params, page);
        get(params, callBack);
    }


    /***
     * 推送消息列表
     */
    public static void pushMessageList(Page page, Callback.CommonCallback<String> callBack) {
        // Push history, with pushObject fixed to "Android".
        BaseApi.ReqParams params = getReqParams("contentPushList");
        params.addQueryStringParameter("pushObject", "Android");
        setNodeCode(params);
        setPageParams(params, page);
        get(params, callBack);
    }


    /**
     * 删除个人消息
     */
    public static void deleteMyNews(Callback.CommonCallback<String> callback) {
        // Deletes the logged-in member's messages; a guest sends no memberId.
        BaseApi.ReqParams params = getReqParams("deleteAllSelfMassageByMemberId");
        setUserInfoId(params);
        get(params, callback);
    }


    /***
     * 统计某时间之后的消息数
     */
    public static void countUserMessageByAfter(int mid, String lastTime, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("countUserMessageByAfter");
        // time is added only when lastTime is non-empty.
        params.addQueryStringParameter("memberId", mid);
        if (!StringUtil.isEmpty(lastTime))
            params.addQueryStringParameter("time", lastTime);

        get(params, callback);
    }


    public static void deleteSelfMassageByMassageId(int messageId, Callback.CommonCallback<String> callback) {
        // Deletes one message by id.
        BaseApi.ReqParams params = getReqParams("deleteSelfMassageByMassageId");
        params.addQueryStringParameter("messageId", messageId);
        get(params, callback);
    }


    public static void findAllAtlasPictureList(Callback.CommonCallback<String> callback) {
        // All atlas pictures; no parameters.
        BaseApi.ReqParams params = getReqParams("findAllAtlasPictureListHb");
        get(params, callback);
    }

    public static void getSpecialContentsForColumn(int contentId, int rcmdPageSize, Page pageOne, Callback.CommonCallback<String> callBack) {
        // Paged contents of a special, with pageNo and pageSize from the Page.
        BaseApi.ReqParams params = getReqParams("getSpecialContentsForColumn");
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        get(params, callBack);
    }

    public static void saveFeedback(int memberId, String feedbackData, Callback.CommonCallback<String> callback) {
        // Feedback text for a member id.
        BaseApi.ReqParams params = getReqParams("saveFeedback");
        params.addQueryStringParameter("memberId", memberId);
        params.addQueryStringParameter("feedbackContent", feedbackData);
        get(params, callback);
    }

    public static void contentPushList(Page page, String msgId, Callback.CommonCallback<String> callback) {
        // msgId is sent under word only when non-empty.
        BaseApi.ReqParams params = getReqParams("findLatestContentPage");
        setNodeCode(params);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        if (!StringUtil.isEmpty(msgId)) {
            params.addQueryStringParameter("word", msgId);
        }
        setUserInfoId(params);
        get(params, callback);

    }


    public static void getTodayWeatherInfoByCityName(String cityId, Callback.CommonCallback<String> callBack) {
        // The argument is sent as cityName.
        BaseApi.ReqParams params = getReqParams("getTodayWeatherInfoByCityName");
        params.addQueryStringParameter("cityName", cityId);

        get(params, callBack);

    }

    public static Callback.Cancelable listDiscloseMaterialByPublish(int channelId, int sortType, Page page, Callback.CommonCallback<String> callBack) {
        // Disclosure list by channel, paged with getCurrentPage, with streamStyle fixed at "1".
        BaseApi.ReqParams params = getReqParams("listDiscloseMaterialByPublish");
        params.addQueryStringParameter("sortType", sortType);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("channelId", channelId);
        params.addQueryStringParameter("streamStyle", "1");
        Log.i("MaterialBy", "id:" + channelId + ";sortType：" + sortType);
        return get(params, callBack);
    }

    public static Callback.Cancelable listDiscloseMaterialByBangBan(Page page, Callback.CommonCallback<String> callBack) {
        // Same endpoint with sortType 3 and type 0 instead of a channel.
        BaseApi.ReqParams params = getReqParams("listDiscloseMaterialByPublish");
        params.addQueryStringParameter("sortType", 3);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        params.addQueryStringParameter("type", 0);
        params.addQueryStringParameter("streamStyle", "1");
        return get(params, callBack);
    }

    public static Callback.Cancelable listDiscloseMaterialByMemberId(Page page, Callback.CommonCallback<String> callBack) {
        // The logged-in member's disclosures, paged with getCurrentPage.
        BaseApi.ReqParams params = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfo1(params);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        return get(params, callBack);
    }


    public static void getDiscloseMaterialInfo(int materialId, Callback.CommonCallback<String> callBack) {
        // Material detail by id.
        BaseApi.ReqParams params = getReqParams("getDiscloseMaterialInfo");
        params.addQueryStringParameter("id", materialId);
        get(params, callBack);
    }

    public static void getMemberScoreBymemberId(int memnerId, Callback.CommonCallback<String> callBack) {
        // Score of a member.
        BaseApi.ReqParams params = getReqParams("getMemberScoreBymemberId");
        params.addQueryStringParameter("memberId", memnerId);
        get(params, callBack);
    }


    /***
     * 是否已订阅
     */
    public static void isSubscribe(int id, Callback.CommonCallback<String> callBack) {
        // Subscription status: userId through setUserId whatever the login state, plus nodeCode.
        BaseApi.ReqParams params = getReqParams("isSubscribe");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 取消订阅自媒体
     */
    public static void unSubscribeSelfMedia(int id, Callback.CommonCallback<String> callBack) {
        // Same fields as isSubscribe, on the unsubscribe endpoint.
        BaseApi.ReqParams params = getReqParams("unSubscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callBack);
    }


    public static void subscribeSelfMedia(int id, Callback.CommonCallback<String> callBack) {
        // Same fields as isSubscribe, on the subscribe endpoint.
        BaseApi.ReqParams params = getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取我订阅的自媒体
     */
    @Deprecated
    public static void getMySubscribeSelfMedia(Callback.CommonCallback<String> callBack) {
        // Marked deprecated; same identity fields as the subscribe calls.
        BaseApi.ReqParams params = getReqParams("getMySubscribeSelfMedia");
        setUserId(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 自媒体分组列表
     */
    public static void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String> callBack) {
        // Groups, paged and limited to the node and the member.
        BaseApi.ReqParams params = getReqParams("listNewGroupBySmfcId");
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * 根据自媒体分组id获取列表
     */
    public static void listSelfMediaFreChannel(int typeId, Page page, Callback.CommonCallback<String> callBack) {
        // typeId is sent as categoryId.
        BaseApi.ReqParams params = getReqParams("listSelfMediaFreChannel");
        params.addQueryStringParameter("categoryId", typeId);
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callBack);
    }

    /**
     * 搜索自媒体
     */
    public static void searchSelfMedia(String keyWord, Page page, Callback.CommonCallback<String> callBack) {
        // Keyword search, paged.
        BaseApi.ReqParams params = getReqParams("searchSelfMedia");
        params.addQueryStringParameter("keyWord", keyWord);
        setPageParams(params, page);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取自媒体分类
     */
    public static void getSelfMediaCategoryList(Callback.CommonCallback<String> callBack) {
        // Categories for the node.
        BaseApi.ReqParams params = getReqParams("getSelfMediaCategoryList");
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取我订阅的内容列表
     */
    public static void listMySubscribeContent(int type, Page page, Callback.CommonCallback<String> callBack) {
        // Paged subscribed content for the node and the logged-in member.
        BaseApi.ReqParams params = getReqParams("listMySubscribeContent");
        setPageParams(params, page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params, callBack);
    }


    /***
     * 获取自媒体详情
     */
    public static void getSelfMediaFreChannel(int selfMediaId, Callback.CommonCallback<String> callBack) {
        // Self-media detail by id.
        BaseApi.ReqParams params = getReqParams("getSelfMediaFreChannel");
        params.addQueryStringParameter("id", selfMediaId);
        setUserInfoId(params);
        setNodeCode(params);
        get(params, callBack);
    }

    /**
     * 获取自媒体内容分类列表
     */
    public static void getSelfContentCategoryList(int selfMediaId, Callback.CommonCallback<String> callBack) {
        // Content categories by id.
        BaseApi.ReqParams params = getReqParams("getSelfContentCategoryList");
        params.addQueryStringParameter("id", selfMediaId);
        get(params, callBack);
    }

    public static void finishStudy(int id, int i, Callback.CommonCallback<String> callback) {
        // Marks study as done: content id and type, userId always and memberId when logged in.
        BaseApi.ReqParams params = getReqParams("finishStudy");
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("contentType", i);
        setUserId(params);
        setUserInfoId(params);
        get(params, callback);
    }


    /***
     * 全省灰度
     */
    public static void getGrayscaleJson(Callback.CommonCallback<String> callBack) {
        // Static grayscale config: 1 ms cache lifetime and standard timeout, set directly.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("http://static.newsapp.example/app/snh_gray.json"));
        params.setConnectTimeout(TIMEOUT);
        params.setCacheMaxAge(1L);
        get(params, callBack);
    }

    public static void getShortVideoList(Page page, Callback.CommonCallback<String> callback) {
        // Short-video list on the second host; the page fields use page and size keys, and
        // nodeCode is fixed.
        BaseApi.ReqParams params = getDMReqParams("shortVideoList");
        params.addQueryStringParameter("page", page.getPageNo());
        params.addQueryStringParameter("size", page.getPageSize());
        params.addQueryStringParameter("nodeCode", "YOUR_NODE_CODE");
        setDeviceId(params);
        User user = User.getInstance();
        // A null user sends memberId "0"; otherwise the user id is sent whether logged in or not.
        if (user == null) {
            params.addQueryStringParameter("memberId", "0");
        } else {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
        get(params, callback);
    }

    public static void getMyShortVideoList(Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getDMReqParams("myShortVideoList");
        params.addQueryStringParameter("page", page.getPageNo());
        params.addQueryStringParameter("size", page.getPageSize());
        params.addQueryStringParameter("nodeCode", "YOUR_NODE_CODE");
        User user = User.getInstance();
        // Same null rule for both memberId and userId.
        if (user == null) {
            params.addQueryStringParameter("memberId", "0");
            params.addQueryStringParameter("userId", "0");
        } else {
            params.addQueryStringParameter("memberId", user.getUserId());
            params.addQueryStringParameter("userId", user.getUserId());
        }
        get(params, callback);
    }

    public static void getShortVideoDetail(int contentId, Callback.CommonCallback<String> callback) {
        // Preview detail by id.
        BaseApi.ReqParams params = getDMReqParams("previewShortVideo");
        params.addQueryStringParameter("id", contentId);
        get(params, callback);
    }

    public static void praiseShortVideo(int contentId, boolean res, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getDMReqParams("upTopCount");
        params.addQueryStringParameter("id", contentId);
        // res true sends type 0 and false sends type 1; praiseShortVideo(5, false) sends id=5 and
        // type=1.
        params.addQueryStringParameter("type", res ? 0 : 1);
        get(params, callBack);
    }

    public static void forwardShortVideo(int contentId, Callback.CommonCallback<String> callBack) {
        // Increases the forward count.
        BaseApi.ReqParams params = getDMReqParams("upForwardCount");
        params.addQueryStringParameter("id", contentId);
        get(params, callBack);
    }


    public static void getPartyMediaSystemLive(String url, Callback.CommonCallback<String> callBack) {
        // The caller's URL is used as given, without ServerAddress.of; retries off and standard
        // timeout.
        BaseApi.ReqParams params = new BaseApi.ReqParams(url);
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        get(params, callBack);
    }


    /**
     * 获取详情音频
     */
    public static void getAudioByContentId(int contentId, Callback.CommonCallback<String> callback) {
        // Detail audio over POST.
        BaseApi.ReqParams params = getReqParams("findBaiduAudioByContentId");
        params.addQueryStringParameter("contentId", contentId);
        post(params, callback);
    }

    /***
     * 详情视频
     */
    public static void getVideoByContentId(int contentId, Callback.CommonCallback<String> callback) {
        // Detail video over POST.
        BaseApi.ReqParams params = getReqParams("findVideoByContentId");
        params.addQueryStringParameter("contentId", contentId);
        post(params, callback);
    }

    /**
     * 获取首页音频列表
     */
    public static void getHomeAudioList(int channelId, Page page, Callback.CommonCallback<String> callback) {
        // Home audio by channel, for the node and paged, over POST.
        BaseApi.ReqParams params = getReqParams("findBaiduAudiosByChannelId");
        params.addQueryStringParameter("channelId", channelId);
        setNodeCode(params);
        setPageParams(params, page);
        post(params, callback);
    }

    /**
     * 得到功能按钮配置
     */
    public static void getAppFunButtonConfig(Callback.CommonCallback<String> callback) {
        // Button config with no parameters, over POST.
        BaseApi.ReqParams params = getReqParams("getAppFunButtonConfigNew");
        post(params, callback);
    }

    /**
     * 视频模块分类列表
     */
    public static void getVideoMaterialCategories(Callback.CommonCallback<String> callback) {
        // Categories with member, node and device fields.
        BaseApi.ReqParams params = getReqParams("getVideoMaterialCategories");
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 视频模块分类列表(含外链分类): a category with isLink 1 shows its linkUrl as a web page
     */
    public static void getVideoMaterialCategoriesForNew(Callback.CommonCallback<String> callback) {
        // Same identity fields as getVideoMaterialCategories, on the newer endpoint.
        BaseApi.ReqParams params = getReqParams("getVideoMaterialCategoriesForNew");
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 网页栏目的链接
     */
    public static void getChannelLink(int columnId, Callback.CommonCallback<String> callback) {
        // Link for a web column.
        BaseApi.ReqParams params = getReqParams("getChannelLink");
        params.addQueryStringParameter("columnId", columnId);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getVideoList(int type, Page page, Callback.CommonCallback<String> callback) {
        // Video module page by type, over POST.
        BaseApi.ReqParams params = getReqParams("getVideoModulePageListForHb");
        params.addQueryStringParameter("type", type);
        setUserInfoId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        post(params, callback);
    }

    public static void getRelateVideoList(int contentId, int columnId, int fromFlag, Page page, Callback.CommonCallback<String> callBack) {
        //request path
        BaseApi.ReqParams params = getReqParams("getVideoContentByIdWithRelateVideoPage");
        // cId only for fromFlag 1 with a non-zero column; identity comes from setUserId, which
        // always adds userId, plus deviceId.
        params.addQueryStringParameter("contentId", contentId);
        params.addQueryStringParameter("fromFlag", fromFlag);
        if (fromFlag == 1 && columnId != 0) {
            params.addQueryStringParameter("cId", columnId);
        }
        setUserId(params);
        setPageParams(params, page);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callBack);
    }

    /**
     * 获取是否点赞
     */
    public static void setWhetherZan(int type, int contentId, Callback.CommonCallback<String> callBack) {
        // Whether the content is liked: memberId when logged in, deviceId otherwise.
        BaseApi.ReqParams params = getReqParams("findUserLikesByContentIdAndMemberOrDeviceId");
        params.addQueryStringParameter("contentType", type);
        params.addQueryStringParameter("contentId", contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params);
        }
        post(params, callBack);
    }

    /**
     * 取消点赞
     */
    public static void deleteCollectByContent(int type, int contentId, Callback.CommonCallback<String> callback) {
        // Removes a like on the delete-top endpoint, with the same member-or-device rule.
        BaseApi.ReqParams params = getReqParams("deleteTopDataByContent");
        params.addQueryStringParameter("contentType", type);
        params.addQueryStringParameter("contentId", contentId);
        if (User.getInstance().isLogined()) {
            setUserInfoId(params);
        } else {
            setDeviceId(params);
        }
        get(params, callback);
    }

    /***
     * 获取所有APP主题配置
     */
    public static void getAllAppThemeConfig(Callback.CommonCallback<String> callback) {
        // All themes, over POST with no parameters.
        BaseApi.ReqParams params = getReqParams("getAllAppThemeConfig");
        post(params, callback);
    }

    /***
     * 检查更新
     */
    public static void getVersionConfig(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getVersionMode");
        // A fresh millisecond timestamp makes each request URL unique, so no cached copy of an
        // earlier URL can answer it.
        params.addQueryStringParameter("v", String.valueOf(System.currentTimeMillis()));
        get(params, callback);
    }


    /**
     * 极光一键登录上传
     */
    public static void loginOneKey(String loginToken, Callback.CommonCallback<String> callback) {

        // One-key login: the login token and the client credentials are put into a JSON body on
        // the versioned path.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/v1/jpushAuthLoginTokenVerify"));

        //post body中的具体数据
        OneKeyLoginParams loginParams = new OneKeyLoginParams();
        loginParams.setBaseLoginToken(loginToken);
        loginParams.setClientId("YOUR_CLIENT_ID");
        loginParams.setClientSecret("YOUR_CLIENT_SECRET");

        params.setAsJsonContent(true);
        params.setBodyContent(JSON.toJSONString(loginParams));
        post(params, callback);
    }

    /**
     * 获取浮窗广告
     */
    public static void getFloatAd(Callback.CommonCallback<String> callBack) {
        // Float ad with no identity or node fields.
        BaseApi.ReqParams params = getReqParams("getFloatAd");
        get(params, callBack);
    }


    public static void getPopUpsAd(Callback.CommonCallback<String> callBack) {
        // Pop-up ad with no parameters.
        BaseApi.ReqParams params = getReqParams("getPopUpsAd");
        get(params, callBack);
    }

    public static void getForceAppThemeType(Callback.CommonCallback<String> callBack) {
        // Theme types with no parameters.
        BaseApi.ReqParams params = getReqParams("listAppThemeType");
        get(params, callBack);
    }

    public static void getListAppTheme(Callback.CommonCallback<String> callBack) {
        // Theme list with no parameters.
        BaseApi.ReqParams params = getReqParams("listAppTheme");
        get(params, callBack);
    }

    public static void getTotalAreaList(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getTotalAmcAreaList");
        // Overrides the factory: five retries and a 1 ms cache lifetime for this list.
        params.setMaxRetryCount(5);
        params.setCacheMaxAge(1L);
        get(params, callback);
    }


    /**
     * 退出登录
     */
    public static void logout(String accessToken, Callback.CommonCallback<String> callback) {
        // Logout on its own path with the access token as the Bearer header; no factory settings.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/outUser/logout"));
        params.setHeader("Authorization", "Bearer " + accessToken);
        post(params, callback);
    }

    /**
     * 签到与积分
     */
    public static void signAndScore(Callback.CommonCallback<String> callback) {
        // Sign-in plus score over POST, with memberId when logged in.
        BaseApi.ReqParams params = getReqParams("signAndScore");
        setUserInfoId(params);
        post(params, callback);
    }


    /**
     * 刷新token refreshToken
     */
    public static void refreshToken(String refreshToken, Callback.CommonCallback<String> callback) {

        // The refresh posts a JSON body with refresh type 4 and authType "refresh_token", together
        // with the client credentials.
        BaseApi.ReqParams bodyParams = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/refesh/refreshToken"));

        RefreshTokenParams refreshTokenParams = new RefreshTokenParams();
        refreshTokenParams.setRefreshToken(refreshToken);
        refreshTokenParams.setAuthType("refresh_token");
        refreshTokenParams.setClientId("YOUR_CLIENT_ID");
        refreshTokenParams.setClientSecret("YOUR_CLIENT_SECRET");
        refreshTokenParams.setRefreshType(4);
        bodyParams.setAsJsonContent(true);
        bodyParams.setBodyContent(JSON.toJSONString(refreshTokenParams));
        post(bodyParams, callback);
    }

    /**
     * 根据关键字搜索自媒体内容
     */
    public static void searchSelfMediaContentsByKeyWords(String keyWords, Page pageOne, Callback.CommonCallback<String> callback) {
        // Keyword search over POST, with nodeCode.
        BaseApi.ReqParams params = getReqParams("searchSelfMediaContentsByKeyWords");
        params.addQueryStringParameter("keyWords", keyWords);
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setNodeCode(params);
        post(params, callback);
    }

    /**
     * 搜索推荐订阅号
     */
    public static void searchSelfFreMediaByWord(String keyWord, Page page, Callback.CommonCallback<String> callback) {
        // Word search over POST, without nodeCode.
        BaseApi.ReqParams params = getReqParams("searchSelfFreMediaByWord");
        params.addQueryStringParameter("word", keyWord);
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        post(params, callback);
    }

    /**
     * 添加历史记录
     */
    public static void addHistoryRecord(int contentType, int itemId, String imageUrl, String title, int type, String videoUrl, Callback.CommonCallback<String> callback) {
        // Nested statistics path under the client base.
        BaseApi.ReqParams params = getReqParams("statistics/addHistoryRecord");

        AddHistoryParams historyParams = new AddHistoryParams();
        historyParams.setContentType(contentType);
        historyParams.setContentID(itemId);
        historyParams.setImageUrl(imageUrl);
        historyParams.setDeviceId(DeviceUtils.getAndroidID());
        historyParams.setSourceType(2);
        historyParams.setTitle(title);
        historyParams.setTypeId(type);
        historyParams.setVideoUrl(videoUrl);
        historyParams.setDeviceType(com.tj.tjbase.utils.DeviceUtils.getBrand());

        // userId defaults to -1 for guests; the device id always goes with it, so a guest's record
        // is tied to the device.
        User user = User.getInstance();
        int userId = -1;
        if (user.isLogined()) {
            userId = user.getUserId();
        }
        historyParams.setUserId(userId);

        // The whole record is serialized by fastjson and sent as one data query value, even though
        // this is a POST.
        params.addQueryStringParameter("data", JSON.toJSONString(historyParams));
        post(params, callback);
    }

    /**
     * 获取浏览历史列表
     */
    public static void getHistoryRecord(Page pageOne, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("statistics/getHistoryRecord");

        // Same -1 guest rule, with the device id added.
        User user = User.getInstance();
        int userId = -1;
        if (user.isLogined()) {
            userId = user.getUserId();
        }
        params.addQueryStringParameter("userId", userId);
        setDeviceId(params);
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        post(params, callback);
    }


    /**
     * 根据id删除浏览历史记录
     */
    public static void deleteHistoryRecordByUserId(String ids, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("statistics/deleteHistoryRecord");

        // Same -1 guest rule; ids is sent under id.
        User user = User.getInstance();
        int userId = -1;
        if (user.isLogined()) {
            userId = user.getUserId();
        }
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("id", ids);
        setDeviceId(params);
        post(params, callback);
    }


    public static void deleteHistoryRecord(Callback.CommonCallback<String> callback) {
        // Clears all history for the user, or for userId -1 plus the device when not logged in.
        BaseApi.ReqParams params = getReqParams("statistics/deleteHistoryRecordByUserId");
        User user = User.getInstance();
        int userId = -1;
        if (user.isLogined()) {
            userId = user.getUserId();
        }
        params.addQueryStringParameter("userId", userId);
        setDeviceId(params);
        post(params, callback);
    }

    /***
     * 直播列表
     */
    public static void getLiveList(int liveTab, Page page, Callback.CommonCallback<String> callBack) {
        // Live list tab with focusNo 5, and the stored last live time when present.
        BaseApi.ReqParams params = getReqParams("listLiveListTabForJimuNewVersion");
        params.addQueryStringParameter("liveTab", liveTab);
        //焦点图
        params.addQueryStringParameter("focusNo", 5);
        setUserInfoId(params);
        //request params
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());

        setNodeCode(params);
        // Added last; reads the stored live time.
        setLastLiveTime(params);
        //async
        get(params, callBack);
    }

    public static void getListProcessingLiveListForJimu(Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listProcessingLiveListForJimu");
        setUserInfoId(params);
        //request params
        params.addQueryStringParameter("pageNo", 0);
        params.addQueryStringParameter("pageSize", 1);

        setNodeCode(params);
        get(params, callBack);
    }

    public static void getListPreviewLiveListForJimu(Page page, Callback.CommonCallback<String> callBack) {
        // Preview live list, paged.
        BaseApi.ReqParams params = getReqParams("listPreviewLiveListForJimu");
        setUserInfoId(params);
        //request params
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());

        setNodeCode(params);
        get(params, callBack);
    }

    public static void getListTopicLiveListForJimu(Page page, Callback.CommonCallback<String> callBack) {
        // Topic live list, paged.
        BaseApi.ReqParams params = getReqParams("listTopicLiveForJimu");
        setUserInfoId(params);
        //request params
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());

        setNodeCode(params);
        get(params, callBack);
    }

    /***
     * 设置直播列表的最后一次请求时间
     */
    private static void setLastLiveTime(BaseApi.ReqParams params) {
        // One shared key for the live list, not one per tab; an empty or missing value adds
        // nothing.
        String lastLiveRequestTime = ConfigKeep.getString("last_request_time_for_jimu_live", "");

        //使用上一次的直播请求时间
        if (!StringUtil.isEmpty(lastLiveRequestTime)) {
            params.addQueryStringParameter("lastTime", lastLiveRequestTime);
        }
    }


    //getOnAirLiveRoomPartData
    public static void getLiveRoomNum(int mid, CallBack<String> callback) {
        // The id argument is sent as id.
        BaseApi.ReqParams params = getReqParams("getOnAirLiveRoomPartData");
        params.addQueryStringParameter("id", mid);
        get(params, callback);
    }


    public static void getUnderOneSettings(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("getUnderOneSettings");
        // clientFlag fixed at 1.
        params.addQueryStringParameter("clientFlag", 1);
        get(params, callback);
    }


    public static void listServiceInfo(int classifyId, Callback.CommonCallback<String> callback) {
        // Always the first page of 10 (currentPage 0, pageSize 10).
        BaseApi.ReqParams params = getReqParams("listServiceInfo");
        params.addQueryStringParameter("serviceClassifyId", classifyId);
        params.addQueryStringParameter("currentPage", 0);
        params.addQueryStringParameter("pageSize", 10);
        setUserInfoId(params);
        get(params, callback);
    }


    public static void listServiceClassifyAndInfos(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listServiceClassifyAndInfos");
        // pageSize 100 with no page number.
        params.addQueryStringParameter("pageSize", 100);
        setUserInfoId(params);
        get(params, callback);
    }

    public static void getServiceInfoDetail(int serviceInfoId, Callback.CommonCallback<String> callback) {
        // Service detail by id.
        BaseApi.ReqParams params = getReqParams("getServiceInfoDetail");
        params.addQueryStringParameter("id", serviceInfoId);
        get(params, callback);
    }

    /***
     * 注销账号
     */
    public static void accountCancel(Context context, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("accountCancel");
        // The stored access token is read from SharedPreferences on each call and sent as the
        // Bearer header.
        params.setHeader("Authorization", "Bearer " + SPUtils.getString(context, "user_access_token_jimu_news_integration", ""));
        get(params, callback);
    }


    public static void listGlobalRecommend(Page page, Callback.CommonCallback<String> callback) {
        // Paged global recommendations.
        BaseApi.ReqParams params = getReqParams("listGlobalRecommend");
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }


    /**
     * 根据分类编码获取爆料频道列表
     */
    public static Callback.Cancelable listDiscloseChannelByCategoryCode(Page page, Callback.CommonCallback<String> callBack) {
        BaseApi.ReqParams params = getReqParams("listDiscloseChannelByCategoryCode");
        // The page fields go in the body here, since this is a POST.
        params.addBodyParameter("pageNo", page.getPageNo());
        params.addBodyParameter("pageSize", page.getPageSize());

        return post(params, callBack);
    }

    /**
     * 根据素材id获取稿件
     */
    public static void getDiscloseContentByMaterialId(Context context, String materialId,
                                                      Callback.CommonCallback<String> callBack) {
        // Member, material and node fields go in the query, sent over POST.
        BaseApi.ReqParams params = getReqParams("disclosecontent/getDiscloseContentByMaterialId");
        setUserInfoId(params);
        params.addQueryStringParameter("materialId", materialId);
        setNodeCode(params);

        post(params, callBack);
    }

    public static void countDiscloseMaterial(Callback.CommonCallback<String> callBack) {
        // Count with member and node fields.
        BaseApi.ReqParams params = getReqParams("disclosecontent/countDiscloseMaterial");
        setUserInfoId(params);

        setNodeCode(params);

        post(params, callBack);
    }

    /**
     * 音频瀑布流
     */
    public static void getAudioModulePageListForHb(Page pageOne, Callback.CommonCallback<String> callback) {
        // Audio stream page with member, node and device fields.
        BaseApi.ReqParams params = getReqParams("getAudioModulePageListForHb");
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 获取专题详情
     */
    public static void getPodcastTopicDetail(int contentId, Callback.CommonCallback<String> callback) {
        // Same endpoint as getSpecialContentById, with identity and node fields instead of
        // pageSize.
        BaseApi.ReqParams params = getReqParams("getSpecialContentById");
        params.addQueryStringParameter("contentId", contentId);
        setUserInfoId(params);
        setNodeCode(params);
        setDeviceId(params);
        get(params, callback);
    }

    /**
     * 获取专题内容
     */
    public static void getPodcastTopicContentById(int contentClassifyId, Page pageOne, Callback.CommonCallback<String> callback) {
        // Uses currentPage instead of pageNo, over POST.
        BaseApi.ReqParams params = getReqParams("listSpecialContentsByContentClassifyId");
        params.addQueryStringParameter("contentClassifyId", contentClassifyId);
        params.addQueryStringParameter("currentPage", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }


    /**
     * 根据id查询详情
     */
    public static void getPodcastDetail(int id, int fromFlag, Callback.CommonCallback<String> callback) {
        // Same endpoint as getVideoContentById, but without cId.
        BaseApi.ReqParams params = getReqParams("getVideoContentById");
        params.addQueryStringParameter("contentId", id);
        params.addQueryStringParameter("fromFlag", fromFlag);
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    圈子列表
    public static void listSocialCircle(Callback.CommonCallback<String> callback) {
        // All circles, no paging.
        BaseApi.ReqParams params = getReqParams("listSocialCircle");
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    圈子列表（分页）
    public static void listSocialCircle(Page pageOne, Callback.CommonCallback<String> callback) {
        // Paged circles.
        BaseApi.ReqParams params = getReqParams("listSocialCircle");
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    我的圈子列表
    public static void listMyCircle(int userId, Callback.CommonCallback<String> callback) {
        // Circles of an explicit member id; only the device id is added besides.
        BaseApi.ReqParams params = getReqParams("listMyCircle");
        params.addQueryStringParameter("memberId", userId);
        setDeviceId(params);
        get(params, callback);
    }

    //    我的圈子列表
    public static void listMyCircle(Callback.CommonCallback<String> callback) {
        // Circles of the logged-in member, through setUserInfoId.
        BaseApi.ReqParams params = getReqParams("listMyCircle");
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //    所有帖子列表，不区分圈子
    public static void listPostOfCircle(Page pageOne, Callback.CommonCallback<String> callback) {
        // All posts, with no circle filter.
        BaseApi.ReqParams params = getReqParams("listPostOfCircle");
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    圈子内所有帖子列表
    public static void listPostOfCircle(int id, Page pageOne, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listPostOfCircle");
        // Posts filtered by circleId.
        params.addQueryStringParameter("circleId", id);
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    某用户的帖子列表
    public static void listTAPostOfCircle(int userId, Page pageOne, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listPostOfCircle");
        // Posts of one user across circles.
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    某用户在圈子内的帖子列表
    public static void listTAPostOfCircle(int id, int userId, Page pageOne, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getReqParams("listPostOfCircle");
        // Posts of one user in one circle.
        params.addQueryStringParameter("circleId", id);
        params.addQueryStringParameter("userId", userId);
        params.addQueryStringParameter("pageNo", pageOne.getPageNo());
        params.addQueryStringParameter("pageSize", pageOne.getPageSize());
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    /***
     * 发布帖子
     */
    public static void addPostOfCircle(String contentData, Callback.CommonCallback<String> callback) {
        // Post content, already serialized by the caller, sent as the contentData query value with
        // identity and node fields.
        BaseApi.ReqParams params = getReqParams("addPostOfCircle");
        params.addQueryStringParameter("contentData", contentData);
        setDeviceId(params);
        setUserInfoId(params);
        setNodeCode(params);
        post(params, callback);
    }


    //    圈子详情
    public static void getSocialCircle(int id, Callback.CommonCallback<String> callback) {
        // Circle detail with identity fields.
        BaseApi.ReqParams params = getReqParams("getSocialCircle");
        params.addQueryStringParameter("id", id);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //    帖子详情
    public static void getPostOfCircle(int circleId, int id, Callback.CommonCallback<String> callback) {
        // Post detail by circle and post id.
        BaseApi.ReqParams params = getReqParams("getPostOfCircle");
        params.addQueryStringParameter("circleId", circleId);
        params.addQueryStringParameter("id", id);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //    获取会员圈扩展信息
    public static void getMemberCircleExtensionInfo(int userId, Callback.CommonCallback<String> callback) {
        // Circle extension info for a user id.
        BaseApi.ReqParams params = getReqParams("getMemberCircleExtensionInfo");
        params.addQueryStringParameter("userId", userId);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //    帖子点赞
    public static void topPostOfCircle(int id, int type, Callback.CommonCallback<String> callback) {
        // The type argument is sent as operateType.
        BaseApi.ReqParams params = getReqParams("topPostOfCircle");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("operateType", type);
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    //    帖子评论列表
    public static void listPostComment(int id, int pageNo, int pageSize, Callback.CommonCallback<String> callback) {
        // Comment list of a post, with raw page numbers.
        BaseApi.ReqParams params = getReqParams("listPostComment");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("pageNo", pageNo);
        params.addQueryStringParameter("pageSize", pageSize);
        setDeviceId(params);
        setUserInfoId(params);
        get(params, callback);
    }

    //    加入圈子
    public static void joinCircle(int circleId, Callback.CommonCallback<String> callback) {
        // Joins a circle over POST.
        BaseApi.ReqParams params = getReqParams("joinCircle");
        params.addQueryStringParameter("circleId", circleId);
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    /**
     * 神策推荐内容列表
     */
    public static void listContentForSensors(String positionName, String page, String num, String
            afterPage, Callback.CommonCallback<String> callback) {
        // limit fixed at 20; the other arguments map to positionName, realpos, tid and uid as
        // written.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 20);
        map.put("positionName", positionName);//列表名称
        map.put("realpos", page);
        map.put("tid", num);
        map.put("uid", afterPage);
        setDeviceId(map);
        setUserInfoId(map);
        // Sent through the Retrofit service; ApiCallback adapts the Observer events.
        Observable<String> observable = RetrofitHelper.getBaseApi().listContentForSensors(map);

        observable.compose(RxHelper.io_main())
                .subscribe(new ApiCallback(callback));

    }


    /**
     * Looks up a column id for a content item, over POST with identity fields.
     */
    public static void getCidByContentId(int articleId, int type, Callback.CommonCallback<String> callback) {
        //request
        BaseApi.ReqParams params = getReqParams("getCidByContentId");
        //request params
        params.addQueryStringParameter("contentId", articleId);
        params.addQueryStringParameter("contentType", type);
        setDeviceId(params);
        setUserInfoId(params);
        post(params, callback);
    }

    ///////埋点///////////////////
    public static boolean isProxyNet(Context context) {
        // A proxy is reported only when both a host and a numeric port are set. A port "8888"
        // parses to 8888; the default "-1" fails the digits-only pattern, so port stays -1 and the
        // result is false.
        String proxyHost = System.getProperty("http.proxyHost", null);
        String proxyPort = System.getProperty("http.proxyPort", "-1");
        int port = -1;
        if (proxyPort != null && proxyPort.matches("[0-9]+")) {
            port = Integer.parseInt(proxyPort);
        }
        return (!TextUtils.isEmpty(proxyHost) && port != -1);
    }

    /**
     * 上报app使用时长
     *
     * @param time1 开始时间戳(ms)
     * @param time2 结束时间戳(ms)
     */
    public static void addAppEscalate(long time1, long time2, Callback.CommonCallback<String> callBack) {
        // Build failures go to the callback's onError with isOnCallback true; with a null callback
        // they are dropped.
        try {
            post(buildAddAppEscalateReqParams(time1, time2), callBack);
        } catch (Exception e) {
            if (null != callBack) {
                callBack.onError(e, true);
            }
        }
    }

    private static BaseApi.ReqParams buildAddAppEscalateReqParams(long time1, long time2) throws JSONException, UnsupportedEncodingException {
        // 间隔不足1秒时调整为1~2秒；超过1小时时截断为1小时并随机减去0~19分钟
        if ((time2 - time1) < ONE_SECOND) {
            // For example, time1 1000 and time2 1500 give a 500 ms gap, so the end becomes a value
            // in [2000, 3000).
            time2 = time1 + ONE_SECOND + (long) (Math.random() * (ONE_SECOND));
        } else if (time2 - time1 > ONE_HOUR) {
            // For time1 0 and time2 7,200,000, the end becomes 3,600,000 minus 0 to 19 minutes,
            // that is between 2,460,000 and 3,600,000.
            time2 = time1 + ONE_HOUR;
            time2 -= new Random().nextInt(20) * ONE_MINUTE;
        }

        // Uses getBPReqParams, so the auth-token flag is off.
        BaseApi.ReqParams params = getBPReqParams("dataEscalate/addAppEscalate");
        org.json.JSONObject finalJsonParams = new org.json.JSONObject();
        // commonBP must run first: it puts ts, which commonHead copies into the ts header.
        commonBP(finalJsonParams);
        finalJsonParams.put("startRecordTs", String.valueOf(time1));
        finalJsonParams.put("endRecordTs", String.valueOf(time2));
        // commonHead takes the JSON as body and signature at this point, so every put must come
        // before it; a field added after this line would be neither sent nor signed.
        commonHead(params, finalJsonParams);
        return params;
    }

    /**
     * 同步上报app使用时长
     *
     * @param time1 开始时间戳(ms)
     * @param time2 结束时间戳(ms)
     */
    public static String addAppEscalate(long time1, long time2) {
        // Synchronous version: blocks through postSync and returns null on a build or network
        // failure.
        try {
            return postSync(buildAddAppEscalateReqParams(time1, time2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void commonHead(BaseApi.ReqParams params, org.json.JSONObject finalJsonParams) throws UnsupportedEncodingException {
        // Headers and body come from the same JSON object, so the signature, the ts header and the
        // body match.
        params.addHeader("Content-Type", "application/json");
        String jsonParamsStr = finalJsonParams.toString();
        // Signature over the JSON object, computed by InnerBuryingPointHelper.
        params.addHeader("actToken", InnerBuryingPointHelper.genSignature(finalJsonParams));
        params.addHeader("sourceKey", "YOUR_SOURCE_KEY");
        // The ts header is read back from the JSON; had commonBP not put it, optLong would fall
        // back to 0.
        params.addHeader("ts", String.valueOf(finalJsonParams.optLong("ts", 0)));
        // A UTF-8 string body takes the place of any form body.
        params.setRequestBody(new StringBody(jsonParamsStr, "utf-8"));
    }

    private static void commonBP(org.json.JSONObject finalJsonParams) throws JSONException {
        // The fields come from the App singleton, the network state and the Build constants.
        App app = App.getInstance();
        finalJsonParams.put("ua", getUserAgent(app));
        finalJsonParams.put("access", NetworkUtils.getNetworkState(app));
        finalJsonParams.put("oaId", "");
        finalJsonParams.put("idFa", "");
        finalJsonParams.put("deviceId", DeviceUtils.getAndroidID());
        // uId is the user id when logged in, otherwise an empty string.
        finalJsonParams.put("uId", User.getInstance().isLogined() ? User.getInstance().getUserId() : "");
        finalJsonParams.put("os", "1");
        finalJsonParams.put("osVersion", "" + android.os.Build.VERSION.SDK_INT);
        finalJsonParams.put("brand", android.os.Build.MANUFACTURER);
        finalJsonParams.put("deviceModel", android.os.Build.MODEL);
        finalJsonParams.put("carrierType", 0);
        // Current time in ms, later copied into the ts header.
        finalJsonParams.put("ts", System.currentTimeMillis());
    }

    private static String getUserAgent(Context context) {
        String userAgent = "";
        // SDK_INT minus JELLY_BEAN_MR1 (API 17) being positive means API 18 or newer. API 30 gives
        // 13, so the WebView default agent is tried, and if that throws the http.agent property is
        // used.
        if ((Build.VERSION.SDK_INT - Build.VERSION_CODES.JELLY_BEAN_MR1) > 0) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    private static BaseApi.ReqParams getBPReqParams(String requestUrl) {
        // Like getReqParams but with the auth-token flag off, for the statistics endpoints.
        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of("https://api.newsapp.example/amc/client/" + requestUrl));
        params.setMaxRetryCount(0);
        params.setConnectTimeout(TIMEOUT);
        params.setEnableAuthToken(false);
        return params;
    }


    /**
     * 数据埋点上报
     */
    public static void hinaDataUp(String eventName, String data) {
        // Event report: accountId only for a logged-in user, the Bearer header only when a token
        // is stored, and the device id as anonymousId.
        BaseApi.ReqParams params = getReqParams("hinaDataUp");
        params.addBodyParameter("eventName", eventName);
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addBodyParameter("accountId", user.getUserId());
        }
        String token = SPUtils.getString(App.getInstance(), "user_access_token_jimu_news_integration", "");
        if (!TextUtils.isEmpty(token)) {
            params.addHeader("Authorization", "Bearer " + token);
        }
        params.addBodyParameter("anonymousId", DeviceUtils.getAndroidID());
        params.addBodyParameter("data", data);

        // The inline callback only logs; cancellation and finish are ignored, and no caller is
        // notified.
        post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "hinaDataUp " + eventName + " onSuccess: " + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Log.e(TAG, "hinaDataUp " + eventName + " onError: " + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Wraps each caller's callback for request. It logs under a short random tag, runs reportPics
     * on success and then forwards; progress events reach the caller only when it is a
     * ProgressCallback. A null caller callback is accepted in every method.
     */
    public static class ProxyCallBack extends CallBack<String> {

        /**
         * The caller's callback, possibly null.
         */
        private Callback.CommonCallback<String> callback;
        /**
         * Log label; keeps the placeholder when params are null.
         */
        private String uri = "#empty_uri#";
        private String requestUrl = "#empty_uri#";

        public ProxyCallBack(Callback.CommonCallback<String> callback, BaseApi.ReqParams params) {
            this.callback = callback;
            if (params != null) {
                // 日志中只记录地址，不记录参数
                String method_uri = UUID.randomUUID().toString().substring(0, 6) + "  " + params.getUri();
                uri = method_uri;
                requestUrl = params.getUri();
            }
        }

        /**
         * Rebuilds the address plus parameters for display: query parameters for GET params, body
         * parameters otherwise. Keys a=1 and b=2 give the URI followed by "?a=1&b=2"; null params
         * give an empty string.
         */
        public static String getFullUrl(BaseApi.ReqParams params) {
            StringBuilder full_uri_tmp = new StringBuilder("");
            if (params != null) {
                List<KeyValue> paramsList;
                if (params.isGetMethod()) {
                    paramsList = params.getQueryStringParams();
                } else {
                    paramsList = params.getBodyParams();
                }
                if (paramsList != null && paramsList.size() > 0) {
                    full_uri_tmp.append("?");
                    for (int i = 0; i < paramsList.size(); i++) {
                        KeyValue keyValue = paramsList.get(i);
                        String key = keyValue.key;
                        Object value = keyValue.getValueStrOrNull();
                        full_uri_tmp.append(key);
                        full_uri_tmp.append("=");
                        full_uri_tmp.append(value);
                        full_uri_tmp.append("&");
                    }
                    // Removes the trailing & added after the last pair.
                    full_uri_tmp.deleteCharAt(full_uri_tmp.length() - 1);
                }
                return params.getUri() + full_uri_tmp;
            }
            return "";
        }


        @Override
        public void onSuccess(String result) {
            // super first, then the log and picture reporting, then the caller; reportPics
            // swallows its own errors, so the caller is reached.
            super.onSuccess(result);
            i("onSuccess " + uri);
            reportPics(result);//上报组图数据
            if (null != callback)
                callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            // Logs the tagged label and prints the trace before forwarding.
            e("onError " + uri + "\n");
            ex.printStackTrace();
            if (null != callback)
                callback.onError(ex, isOnCallback);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            super.onCancelled(cex);
            if (null != callback)
                callback.onCancelled(cex);
        }

        @Override
        public void onFinished() {
            super.onFinished();
            if (null != callback)
                callback.onFinished();
        }

        @Override
        public void onWaiting() {
            super.onWaiting();
            if (null != callback) {
                // Only ProgressCallback callers have onWaiting; plain callers are skipped.
                if (callback instanceof Callback.ProgressCallback) {
                    Callback.ProgressCallback<String> callback = (Callback.ProgressCallback<String>) this.callback;
                    callback.onWaiting();
                }
            }
        }

        @Override
        public void onStarted() {
            super.onStarted();
            if (null != callback) {
                // Same ProgressCallback check for onStarted.
                if (callback instanceof Callback.ProgressCallback) {
                    Callback.ProgressCallback<String> callback = (Callback.ProgressCallback<String>) this.callback;
                    callback.onStarted();
                }
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            super.onLoading(total, current, isDownloading);
            if (null != callback) {
                // Progress is forwarded only to ProgressCallback callers, such as those of the
                // upload methods.
                if (callback instanceof Callback.ProgressCallback) {
                    Callback.ProgressCallback<String> callback = (Callback.ProgressCallback<String>) this.callback;
                    callback.onLoading(total, current, isDownloading);
                }
            }
        }
    }

    /**
     * Adapts the Observer of the Retrofit calls to the xUtils callback. The Disposable is ignored,
     * so these calls cannot be cancelled by their callers.
     */
    protected static class ApiCallback implements Observer<String> {

        private final Callback.CommonCallback<String> callback;

        protected ApiCallback(Callback.CommonCallback<String> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(String s) {
            // Each emitted string is delivered as onSuccess.
            if (null != callback)
                callback.onSuccess(s);
        }

        @Override
        public void onError(Throwable e) {
            if (null != callback) {
                // RxJava does not call onComplete after onError, so onFinished is called here;
                // this keeps the order of onSuccess or onError first, then onFinished.
                callback.onError(e, false);
                callback.onFinished();
            }
        }

        @Override
        public void onComplete() {
            // Normal end: onFinished after onSuccess.
            if (null != callback)
                callback.onFinished();
        }
    }
}
