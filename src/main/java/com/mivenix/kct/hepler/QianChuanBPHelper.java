/*
 * Builds and sends analytics events: each public method fills a map of event fields, turns it into
 * JSON with Gson and passes it with the event name to Api.hinaDataUp. Every event starts from
 * getCommonParams, which adds the app version, device, network, operator, optional location and a
 * per-event first-call-today flag kept in SharedPreferences. Two static timestamps link calls:
 * loginButtonClick must run before loginSuccess or loginFailure, and clickSearch or
 * clickHistoricalKeyWordsSearch before searchKeywordResultShow, or the reported durations mean
 * nothing. Most optional fields are left out when an id is not above 0 or a string is null or
 * empty.
 */
package com.mivenix.kct.hepler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.NetworkUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.GsonTool;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * 千帆打点帮助类
 */
public class QianChuanBPHelper {
    
    /**
     * Formats e_release_time in remarkPublish as year-month-day hour:minute:second, using the
     * default time zone of the device.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * One day in milliseconds, 86,400,000. isFirstVisitToday divides shifted timestamps by it to
     * get a day number.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Name of the SharedPreferences file that holds, for each event name, the time that event was
     * last reported.
     */
    private static final String PREF_NAME = "qianchuan";

    /**
     * Set by loginButtonClick and read by getLoginEventDuration. It stays 0 until the first click,
     * so a login result reported before any click gets a duration equal to the current epoch time.
     */
    private static long clickLoginStartTime;
    /**
     * Set by clickSearch and clickHistoricalKeyWordsSearch and used by searchKeywordResultShow as
     * the start of the search, so one of those must run first for a meaningful e_event_duration.
     */
    private static long clickSearchStartTime;

    /**
     * Milliseconds since the last loginButtonClick. For example, a click at 1,000,000 and a result
     * at 1,004,500 gives 4,500.
     */
    private static long getLoginEventDuration() {
        return System.currentTimeMillis() - clickLoginStartTime;
    }

    /**
     * Reports app start with only the common fields. getCommonParams also records this call as the
     * last H_AppStart time, so only the first start of each local day carries e_first_visit_today
     * = 1.
     */
    public static void appStart(boolean login) {
        String eventName = "H_AppStart";
        Map<String, Object> params = getCommonParams(eventName);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * Reports app end with only the common fields. Its first-call flag is tracked apart from
     * H_AppStart because the stored time is keyed by event name.
     */
    public static void appEnd() {
        String eventName = "AppEnd";
        Map<String, Object> params = getCommonParams(eventName);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     *
     * @param loginMethod 参考{@link LoginMethod}
     */
    public static void loginButtonClick(int loginMethod) {
        // Stamped before the params are built, so the later loginSuccess or loginFailure measures
        // from this click.
        clickLoginStartTime = System.currentTimeMillis();
        String eventName = "loginButton_Click";
        Map<String, Object> params = getCommonParams(eventName);
        // Sent as a string here, while loginSuccess puts the same key as an int, so the JSON shows
        // it quoted in one event and numeric in the other.
        params.put("e_login_method", String.valueOf(loginMethod));
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void clickSearchTab() {
        String eventName = "click_search_tab";
        Map<String, Object> params = getCommonParams(eventName);
        // Copies the first-call-today flag of click_search_tab into e_is_first_event. It is 1 on
        // the first tab click of the local day and 0 on later ones.
        params.put("e_is_first_event", params.get("e_first_visit_today"));
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void clickSearch() {
        // Starts the timer that searchKeywordResultShow subtracts from. A second call before the
        // result resets it.
        clickSearchStartTime = System.currentTimeMillis();
        String eventName = "click_search";
        Map<String, Object> params = getCommonParams(eventName);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void clickHistoricalKeyWordsSearch() {
        // Shares clickSearchStartTime with clickSearch, so whichever of the two ran last marks the
        // start for the next keyword result.
        clickSearchStartTime = System.currentTimeMillis();
        String eventName = "HistoricalKeyWordsSearch";
        Map<String, Object> params = getCommonParams(eventName);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void signIn(int addIntegral, int cont, long duration) {
        final String eventName = "signIn";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_points_nums", addIntegral);
        params.put("e_sign_in_days", cont);
        // The duration argument is a start timestamp, not a length: duration 1,000 with now at
        // 3,500 reports 2,500.
        params.put("e_event_duration", System.currentTimeMillis() - duration);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     *
     * @param loginMethod 标记登录方式
     * @param accountId 用户账号
     */
    public static void loginSuccess(int loginMethod, int accountId) {
        // Success path: no failure reason, and accountId goes under the account key.
        loginSuccess(loginMethod, true, null, accountId);
    }

    /**
     *
     * @param loginMethod 标记登录方式
     * @param failReason 登录失败原因
     */
    public static void loginFailure(int loginMethod, String failReason) {
        // The failure path reuses the same loginSuccess event with e_is_success "0". The -1
        // account id is not sent, because account is only put on success.
        loginSuccess(loginMethod, false, failReason, -1);
    }

    /**
     * Private body shared by both login outcomes. Both send the event name loginSuccess and differ
     * only in e_is_success and in whether account or e_fail_reason is added.
     */
    private static void loginSuccess(int loginMethod, boolean success, String failureReason, int accountId) {
        String eventName = "loginSuccess";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_login_method", loginMethod);
        // Measured from the last loginButtonClick. See clickLoginStartTime for the case with no
        // earlier click.
        params.put("e_event_duration", getLoginEventDuration());
        params.put("e_is_success", success ? "1" : "0");
        params.put("H_is_first_day", params.get("e_first_visit_today"));
        if (success) {
            params.put("account", accountId);
        } else {
            // A null or empty reason is replaced with a fixed text, so e_fail_reason is always
            // present on failure.
            if (!TextUtils.isEmpty(failureReason)) {
                params.put("e_fail_reason", failureReason);
            } else {
                params.put("e_fail_reason", "未知原因");
            }
        }
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void searchKeywordResultShow(String scanWay, String keyword, int result) {
        // Keyword searches always use the keyword method name and SearchPage, and take their start
        // time from clickSearchStartTime.
        searchResultShow(scanWay, SearchMethod.searchKeyword().getName(), keyword, result, "SearchPage", clickSearchStartTime);
    }

    /**
     *
     * @param searchMethod 搜索方式
     * @param result 搜索结果数量
     * @param duration 搜索耗时
     */
    public static void searchOtherResultShow(SearchMethod searchMethod, int result, long duration) {
        // Uses a fixed scope text and HomePage, with no keyword. duration is passed on as a start
        // timestamp, so callers must give the time the search began, not an elapsed length.
        searchResultShow("其他", searchMethod.getName(), null, result, "HomePage", duration);
    }

    /**
     *
     * @param scanWay 搜索范围:内容频道\自媒体频道\全部
     * @param searchMethodName {@link SearchMethod#getName()}
     * @param keyword 搜索关键词，支持千帆的部分搜索
     * @param result 搜索结果数量，>0为有 ,否为没有
     * @param pageName 现阶段使用的都是SearchPage、HomePage
     * @param duration 耗时
     */
    private static void searchResultShow(String scanWay, String searchMethodName, String keyword, int result, String pageName, long duration) {
        // e_is_result is a JSON boolean that is true only when result is above 0. For example, 0
        // results sends e_search_result_num 0 and e_is_result false. The keyword and page are
        // added only when not empty.
        String eventName = "searchResultShow";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_result_channel", scanWay);
        params.put("e_search_method", searchMethodName);
        // duration is a start time here: 10,000 with now at 12,000 reports 2,000.
        params.put("e_event_duration", System.currentTimeMillis() - duration);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("e_keywords", keyword);
        }
        params.put("e_search_result_num", result);
        params.put("e_is_result", result > 0);
        if (!TextUtils.isEmpty(pageName)) {
            params.put("e_source_page", pageName);
        }
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void searchKeywordResultClick(String scanWay, int newsId, String clickContentName, int contentId, int contentType,
                                           int userId, String userName, String keywords) {
        // Keyword result clicks pass SearchPage and the keyword method name. The keywords argument
        // goes to e_keywords without an emptiness check.
        searchResultClick(scanWay, SearchMethod.searchKeyword().getName(), "SearchPage", newsId, clickContentName, contentId, contentType, userId, userName, keywords);
    }

    /**
     *
     * @param searchMethod 搜索方式
     * @param newsId 新闻id
     * @param clickContentName 点击命中结果名称，信息为命中新闻名称，活动为活动名称，自媒体为作者名称
     * @param contentId 营销Anything40：contentId，contentType为活动，contentId为活动id;
     * @param contentType 营销Anything41：内容频道下的分类，值为参考“营销表格_埋点参数和营销APP内的内容资源id.xlsx”“2.1 内容类型”,自媒体为类型1
     * @param userId 自媒体作者id，只有contentType为自媒体是需要传
     * @param userName 自媒体账户名，只有contentType为自媒体是需要传
     */
    public static void searchOtherResultClick(SearchMethod searchMethod, int newsId, String clickContentName, int contentId, int contentType,
                                         int userId, String userName) {
        // Non-keyword clicks have no typed keyword, so the clicked result name is sent both as
        // e_keywords and as e_news_name.
        searchResultClick("其他", searchMethod.getName(), "HomePage", newsId, clickContentName, contentId, contentType, userId, userName, clickContentName);
    }

    /**
     *当用户阅读内容(图文、视频等非广告素材)时埋点
     */
    public static void contentDetailIn(String e_content_author_id, String e_content_author_name, int e_content_id,
                                    String e_content_enter_source, int e_content_category, long duration) {
        // Strings are added only when not empty, and the id and category only when above 0.
        // duration is sent as given, not subtracted from now.
        String eventName = "content_detail_in";
        Map<String, Object> params = getCommonParams(eventName);
        if (!TextUtils.isEmpty(e_content_author_id)) {
            params.put("e_content_author_id", e_content_author_id);
        }
        if (!TextUtils.isEmpty(e_content_author_name)) {
            params.put("e_content_author_name", e_content_author_name);
        }
        if (e_content_id > 0) {
            params.put("e_content_id", e_content_id);
        }
        if (!TextUtils.isEmpty(e_content_enter_source)) {
            params.put("e_content_enter_source", e_content_enter_source);
        }
        if (e_content_category > 0) {
            params.put("e_content_category", e_content_category);
        }
        params.put("e_event_duration", duration);
        params.put("H_is_first_day", params.get("e_first_visit_today"));
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }


    /**
     * 当用户阅读内容(图文、视频等非广告素材)退出时埋点
     *
     */
    public static void contentDetailOut(String e_content_author_id, String e_content_author_name, int e_content_id,
                                        String e_content_enter_source, int e_content_category, long duration, boolean isReadComplete) {
        // Same field rules as content_detail_in, plus e_is_complete_read as the string "1" or "0".
        String eventName = "content_detail_out";
        Map<String, Object> params = getCommonParams(eventName);
        if (!TextUtils.isEmpty(e_content_author_id)) {
            params.put("e_content_author_id", e_content_author_id);
        }
        if (!TextUtils.isEmpty(e_content_author_name)) {
            params.put("e_content_author_name", e_content_author_name);
        }
        if (e_content_id > 0) {
            params.put("e_content_id", e_content_id);
        }
        if (e_content_category > 0) {
            params.put("e_content_category", e_content_category);
        }
        if (!TextUtils.isEmpty(e_content_enter_source)) {
            params.put("e_content_enter_source", e_content_enter_source);
        }
        params.put("e_event_duration", duration);
        params.put("e_is_complete_read", isReadComplete ? "1" : "0");
        params.put("H_is_first_day", params.get("e_first_visit_today"));
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * @param searchMethodName {@link SearchMethod#getName()}
     * @param pageName  现阶段使用的都是SearchPage、HomePage
     * @param newsId 新闻id
     * @param clickContentName 点击命中结果名称，信息为命中新闻名称，活动为活动名称，自媒体为作者名称
     * @param contentId 营销Anything40：contentId，contentType为活动，contentId为活动id;
     * @param contentType 营销Anything41：内容频道下的分类，值为参考“营销表格_埋点参数和营销APP内的内容资源id.xlsx”“2.1 内容类型”,自媒体为类型1
     * @param userId 自媒体作者id，只有contentType为自媒体是需要传
     * @param userName 自媒体账户名，只有contentType为自媒体是需要传
     */
    private static void searchResultClick(String scanWay, String searchMethodName, String pageName, int newsId, String clickContentName, int contentId,
                                          int contentType, int userId, String userName, String keywords) {
        // Shared body of both result-click entry points. e_result_channel, e_search_method and
        // e_keywords are always put; the other fields only when positive or not empty.
        String eventName = "searchResultClick";
        Map<String, Object> params = getCommonParams(eventName);

        params.put("e_result_channel", scanWay);
        params.put("e_search_method", searchMethodName);
        params.put("e_keywords", keywords);
        if (newsId > 0) {
            params.put("e_news_id", newsId);
        }
        if (!TextUtils.isEmpty(clickContentName)) {
            params.put("e_news_name", clickContentName);
        }
        // A positive contentType is sent under both e_content_type and e_content_category.
        if (contentType > 0) {
            params.put("e_content_type", contentType);
            params.put("e_content_category", contentType);
        }
        if (contentId > 0) {
            params.put("e_content_id", contentId);
        }
        if (userId > 0) {
            params.put("e_content_author_id", userId);
        }
        if (!TextUtils.isEmpty(userName)) {
            params.put("e_content_author_name", userName);
        }
        if (!TextUtils.isEmpty(pageName)) {
            params.put("e_source_page", pageName);
        }
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**评论发表的时候
     *
     * @param contentId 文章id
     * @param contentType 文章的栏目
     */
    public static void remarkPublish(int contentId,int contentType){
        // The author fields come from User.getInstance(), not from the arguments.
        User user = User.getInstance();
        String eventName = "remark_publish";
        Map<String, Object> params = getCommonParams(eventName);
        if (contentId > 0) {
            params.put("e_content_id", contentId);
        }
        // Unlike e_content_id, the column type is sent without a range check, so 0 or a negative
        // value is reported too.
        params.put("e_content_type",contentType);
        // The time of reporting, formatted by sDateFormat.
        params.put("e_release_time",sDateFormat.format(new Date()));
        params.put("e_content_author_id",user.getUserId());
        params.put("e_content_author_name",user.getUsername());
        params.put("H_is_first_day", params.get("e_first_visit_today"));
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     *
     * @param contentId 分享文章的id
     * @param contentName 分享文章名称
     * @param contentType 资讯的栏目类型
     * @param parentTitle 资讯一级标签
     */
    public static void shareClick(int contentId, String contentName, int contentType,String parentTitle) {
        String eventName = "shareClick";
        Map<String, Object> params = getCommonParams(eventName);
        // Activity content switches the id and name keys to e_activity_id and e_activity_name.
        // Every other type uses the e_news_ keys.
        boolean isActivity = contentType == Content.Type.ACTIVITY.value();
        if (contentId > 0) {
            params.put(isActivity ? "e_activity_id" : "e_news_id", contentId);
        }

        if (!TextUtils.isEmpty(contentName)) {
            params.put(isActivity ? "e_activity_name" : "e_news_name", contentName);
        }

        if (!TextUtils.isEmpty(parentTitle)){
            params.put("e_news_first_category",parentTitle);
        }
        if (contentType > 0) {
            params.put("e_content_type", contentType);
        }
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * Unlike most optional fields here, e_share_page_name, e_share_type and e_news_first_category
     * are put without checks. The page name is looked up through Content.Type.valueOf(contentType)
     * even when contentType is 0 or below.
     */
    public static void shareMethod(int contentId, String contentName, int contentType,
                                   String authorId, String authorName, int e_content_id, int e_share_type,String firstCatgory) {
        String eventName = "shareMethod";
        Map<String, Object> params = getCommonParams(eventName);
        // Same activity/news key switch as shareClick.
        boolean isActivity = contentType == Content.Type.ACTIVITY.value();
        if (contentId > 0) {
            params.put(isActivity ? "e_activity_id" : "e_news_id", contentId);
        }

        if (!TextUtils.isEmpty(contentName)) {
            params.put(isActivity ? "e_activity_name" : "e_news_name", contentName);
        }

        if (contentType > 0) {
            params.put("e_content_type", contentType);
            params.put("e_content_category", contentType);
        }

        if (e_content_id > 0) {
            params.put("e_content_id", e_content_id);
        }
        if (!TextUtils.isEmpty(authorId)) {
            params.put("e_content_author_id", authorId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            params.put("e_content_author_name", authorName);
        }
        //拼装上报分享位置信息（文章/栏目）
        params.put("e_share_page_name", Content.Type.valueOf(contentType).label());
        //分享方式
        params.put("e_share_type", e_share_type);
        //资讯一级标签
        params.put("e_news_first_category",firstCatgory);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }


    /**
     * Like shareMethod, but it adds a caller-supplied e_event_duration and e_invitor_id.
     * e_invitor_id is the user id when logged in and the Android ID otherwise.
     * e_news_first_category is added here only when not empty.
     */
    public static void shareSuccess(int contentId, String contentName, int contentType,
                                    String authorId, String authorName, int e_content_id,  int e_share_type, long e_event_duration, String firstCateory) {
        String eventName = "shareSuccess";
        Map<String, Object> params = getCommonParams(eventName);
        if (!TextUtils.isEmpty(authorId)) {
            params.put("e_content_author_id", authorId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            params.put("e_content_author_name", authorName);
        }

        // Same activity/news key switch as shareClick.
        boolean isActivity = contentType == Content.Type.ACTIVITY.value();
        if (contentId > 0) {
            params.put(isActivity ? "e_activity_id" : "e_news_id", contentId);
        }

        if (!TextUtils.isEmpty(contentName)) {
            params.put(isActivity ? "e_activity_name" : "e_news_name", contentName);
        }

        if (contentType > 0) {
            params.put("e_content_type", contentType);
            params.put("e_content_category", contentType);
        }

        if (e_content_id > 0) {
            params.put("e_content_id", e_content_id);
        }

        //拼装上报分享位置信息（文章/栏目）
        params.put("e_share_page_name", Content.Type.valueOf(contentType).label());

        if (!TextUtils.isEmpty(firstCateory)){
            params.put("e_news_first_category",firstCateory);
        }
        //拼装分享邀请者信息，没有登录状态上报获取到的设备id
        params.put("e_invitor_id", User.isAlreadyLogined() ? User.getInstance().getUserId() : DeviceUtils.getAndroidID());
        // e_share_type and e_event_duration are sent as given, with no range check.
        params.put("e_share_type",e_share_type);
        params.put("e_event_duration",e_event_duration);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * 自媒体文章收藏点击
     * @param accessTime 浏览时长
     */
    public static void collectionClick(String authorId, String authorName, int contentId, int contentType,
                                long accessTime) {
        // accessTime is sent as e_event_duration as given. Only positive ids and types and
        // non-empty author strings are added.
        String eventName = "collection_click";
        Map<String, Object> params = getCommonParams(eventName);
        if (!TextUtils.isEmpty(authorId)) {
            params.put("e_content_author_id", authorId);
        }
        if (!TextUtils.isEmpty(authorName)) {
            params.put("e_content_author_name", authorName);
        }
        if (contentId > 0) {
            params.put("e_content_id", contentId);
        }
        if (contentType > 0) {
            params.put("e_content_type", contentType);
        }
        params.put("e_event_duration",accessTime);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * Reports a collect event with news-style keys. e_content_type is sent even when not positive,
     * unlike e_news_id.
     */
    public static void collectSuccess(int contentId, String contentName, int contentType, long accessTime, String firstCatgory) {
        String eventName = "collect";
        Map<String, Object> params = getCommonParams(eventName);
        if (contentId > 0) {
            params.put("e_news_id", contentId);
        }

        if (!TextUtils.isEmpty(contentName)) {
            params.put("e_news_name", contentName);
        }
        //资讯一级标签
        if (!TextUtils.isEmpty(firstCatgory)){
            params.put("e_news_first_category",firstCatgory);
        }
        params.put("e_content_type",contentType);
        params.put("e_event_duration",accessTime);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     *
     * @param e_content_id 文章id
     */
    public static void clickSupport(int e_content_id, String e_content_name, int e_content_category,int e_content_type,
                             String authorId,String authorName,long e_event_duration) {
        String eventName = "click_support";
        Map<String, Object> params = getCommonParams(eventName);
        if (e_content_id > 0) {
            params.put("e_news_id", e_content_id);
        }
        if (!TextUtils.isEmpty(e_content_name)){
            params.put("e_news_name",e_content_name);
        }

        // A positive category is sent under both e_content_category and e_content_type, as in
        // searchResultClick.
        if (e_content_category > 0) {
            params.put("e_content_category", e_content_category);
            params.put("e_content_type",e_content_category);
        }

        if (e_content_type > 0) {
            params.put("e_content_id", e_content_type);
        }

        if (!TextUtils.isEmpty(authorId)){
            params.put("e_content_author_id",authorId);
        }
        if (!TextUtils.isEmpty(authorName)){
            params.put("e_content_author_name",authorName);
        }


        if ((params.containsKey("e_first_visit_today"))) {
            params.put("H_is_first_day", params.get("e_first_visit_today"));
        }
        params.put("e_event_duration",e_event_duration);

        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     *
     * @param e_content_channel 一级频道
     * @param e_content_type  文章类型
     * @param e_content_id  文章Id
     */
    public static void supportSuccess(String e_content_channel,int e_content_type, int e_content_id,long duration) {
        // Overload for liking content; the fixed type text marks it as an ordinary like.
        supportSuccess(e_content_channel,e_content_type, e_content_id,duration,"普通");
    }

    /**
     *
     * @param e_content_id 评论id
     */
    public static void supportSuccess( int e_content_id,long duration) {
        // Overload for liking a comment. The empty channel and the -1 category both fail their
        // checks, so beyond the common fields only e_like_target, the position text and the
        // duration are sent.
        supportSuccess("",-1, e_content_id,duration,"评论");
    }

    public static void supportSuccess(String e_content_channel,int e_content_category, int e_content_id,long duration,String type) {
        // e_content_id is sent as e_like_target and the category as e_content_show_type. A null or
        // empty type falls back to the ordinary-like text.
        String eventName = "support";

        Map<String, Object> params = getCommonParams(eventName);
        if (e_content_id > 0) {
            params.put("e_like_target", e_content_id);
        }

        if (!TextUtils.isEmpty(e_content_channel)){
            params.put("e_content_channel",e_content_channel);
        }

        params.put("e_like_position",TextUtils.isEmpty(type)?"普通":type);

        if (e_content_category > 0) {
            params.put("e_content_show_type",e_content_category);
        }


        if ((params.containsKey("e_first_visit_today"))) {
            params.put("H_is_first_day", params.get("e_first_visit_today"));
        }
        params.put("e_event_duration",duration);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void videoPlay(int contentId, int videoCategory, int time, boolean isLive, String playType,
                                 String type, String contentSource, String userId, String userName, long duration) {
        // Each optional video field is added only when positive or not empty. e_is_live is always
        // the string "1" or "0", and duration is sent as given.
        String eventName = "videoPlay";
        Map<String, Object> params = getCommonParams(eventName);

        if (contentId > 0) {
            params.put("e_video_id", contentId);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("e_content_channel", type);
        }

        if (!TextUtils.isEmpty(contentSource)) {
            params.put("e_bowse_source", contentSource);
        }

        if (!TextUtils.isEmpty(userId)) {
            params.put("e_video_anthor_id", userId);
        }

        if (!TextUtils.isEmpty(userName)) {
            params.put("e_video_anthor_name", userName);
        }

        if (time > 0) {
            params.put("e_video_time", time);
        }

        if (videoCategory > 0) {
            params.put("e_video_category", videoCategory);
        }


        if (!TextUtils.isEmpty(playType)) {
            params.put("e_play_type", playType);
        }

        params.put("e_is_live", isLive ? "1" : "0");

        params.put("e_event_duration",duration);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));

    }

    public static void videoPlayOut(int e_video_id, int e_video_category, int e_video_duration, int e_play_duration, String playType, String e_video_anthor_id, String e_video_anthor_name, long duration) {
        String eventName = "videoPlayOut";
        Map<String, Object> params = getCommonParams(eventName);

        if (e_video_id > 0) {
            params.put("e_video_id", e_video_id);
        }

        if (!TextUtils.isEmpty(e_video_anthor_id)) {
            params.put("e_video_anthor_id", e_video_anthor_id);
        }

        if (!TextUtils.isEmpty(e_video_anthor_name)) {
            params.put("e_video_anthor_name", e_video_anthor_name);
        }

        if (e_video_duration > 0) {
            params.put("e_video_duration", e_video_duration);
        }

        // A positive play length is sent as e_play_duration and, for now, also as
        // e_event_duration.
        if (e_play_duration > 0) {
            params.put("e_play_duration", e_play_duration);
            params.put("e_event_duration", e_play_duration);
        }

        if (e_video_category > 0) {
            params.put("e_video_category", e_video_category);
        }

        if (!TextUtils.isEmpty(playType)) {
            params.put("e_play_type",playType);
        }

        // For example, play 120 and video 120 gives "1", and play 119 with video 120 gives "0".
        if (e_play_duration > 0 && e_video_duration > 0) {
            // Sent only when both lengths are positive. "1" means the played length reaches the
            // video length.
            params.put("e_is_finish_play", e_play_duration - e_video_duration >= 0 ? "1" : "0");
        }

        // Reuses the first-call-today flag under a separate is_first_time key.
        params.put("is_first_time", params.get("e_first_visit_today"));

        // This put runs after the e_play_duration branch, so e_event_duration always ends up as
        // the duration argument.
        params.put("e_event_duration",duration);

        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * Adds the type, source column and release time only when present. releaseTime is forwarded as
     * the caller's string, not formatted here.
     */
    public static void playButtonClick(int e_content_type, String releaseTime, String source) {
        String eventName = "playButton_Click";
        Map<String, Object> params = getCommonParams(eventName);
        if (e_content_type > 0) {
            params.put("e_content_type", e_content_type);
        }

        if (!TextUtils.isEmpty(source)) {
            params.put("e_source_column", source);
        }

        if (!TextUtils.isEmpty(releaseTime)) {
            params.put("e_release_time", releaseTime);
        }

        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void broadcastStart(int e_content_id, int e_content_category, String e_content_enter_source,
                                      String e_content_author_id , String e_content_author_name, long duration) {
        // Same optional-field rules as content_detail_in. duration is sent as given.
        String eventName = "broadcast_Start";

        Map<String, Object> params = getCommonParams(eventName);

        if (e_content_id > 0) {
            params.put("e_content_id", e_content_id);
        }
        if (!TextUtils.isEmpty(e_content_author_id)) {
            params.put("e_content_author_id", e_content_author_id);
        }
        if (!TextUtils.isEmpty(e_content_author_name)) {
            params.put("e_content_author_name", e_content_author_name);
        }

        if (!TextUtils.isEmpty(e_content_enter_source)) {
            params.put("e_content_enter_source",e_content_enter_source);
        }

        if (e_content_category > 0) {
            params.put("e_content_category", e_content_category);
        }

        params.put("e_event_duration",duration);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void broadcastExit(int e_content_id, int e_content_category, long e_play_duration,
                                     int e_is_complete_play, String e_content_enter_source,
                                     String e_content_author_id, String e_content_author_name,
                                     long duration) {
        String eventName = "broadcast_Exit";

        Map<String, Object> params = getCommonParams(eventName);

        if (e_content_id > 0) {
            params.put("e_content_id", e_content_id);
        }

        // The play length is sent only when positive, while e_is_complete_play goes out
        // unconditionally as the caller's int.
        if (e_play_duration > 0) {
            params.put("e_play_duration",e_play_duration);
        }

        if (!TextUtils.isEmpty(e_content_author_id)) {
            params.put("e_content_author_id", e_content_author_id);
        }
        if (!TextUtils.isEmpty(e_content_author_name)) {
            params.put("e_content_author_name", e_content_author_name);
        }

        if (!TextUtils.isEmpty(e_content_enter_source)) {
            params.put("e_content_enter_source",e_content_enter_source);
        }

        if (e_content_category > 0) {
            params.put("e_content_category", e_content_category);
        }

        params.put("e_event_duration", duration);

        params.put("e_is_complete_play", e_is_complete_play);

        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));

    }

    /**
     * The title falls back to the screen name when empty. accessTime is a start timestamp
     * subtracted from now.
     */
    public static void myPageView(String screenName, String pageTitle, long accessTime) {
        String eventName = "myPageView";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_source_page", "我的");
        params.put("H_screen_name", screenName);
        params.put("H_title", TextUtils.isEmpty(pageTitle) ? screenName : pageTitle);
        params.put("e_event_duration", System.currentTimeMillis() - accessTime);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * The clicked item name goes into H_screen_name, and the title is fixed to the same page label
     * that myPageView uses as its source page.
     */
    public static void myPageClick(String clickName) {
        String eventName = "myPageClick";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("H_title", "我的");
        params.put("H_screen_name",clickName);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void exchange(String exchangeResult,int success, long duration) {
        String eventName = "exchange";
        Map<String, Object> params = getCommonParams(eventName);
        // A reason is attached only to failures: success == 1 skips it even when text is present.
        if (!TextUtils.isEmpty(exchangeResult) && success != 1) {
            params.put("e_fail_reason", exchangeResult);
        }
        // A duration of 0 or below is left out.
        if (duration > 0) {
            params.put("e_event_duration", duration);
        }
        // Sent as the caller's int, unlike the "1"/"0" string used by the login event.
        params.put("e_is_success", success);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * startAccessTime is a start timestamp. For example, entering at 5,000 and reporting at 65,000
     * sends 60,000.
     */
    public static void activityListVisit(long startAccessTime) {
        String eventName = "activityList_Visit";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_event_duration", System.currentTimeMillis() - startAccessTime);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void activityDetailView(int e_activity_id, String e_activity_start_time, String e_activity_end_time, int e_activity_status,
                                          int e_activity_type,
                                          int e_is_activity_register, long accessTime, int disscount, String title, ActivitySource source) {
        String eventName = "activityDetailView";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_activity_id", e_activity_id);
        params.put("e_activity_start_time", e_activity_start_time);
        params.put("e_activity_end_time", e_activity_end_time);
        params.put("e_activity_status", e_activity_status);

        if (e_activity_type > 0) {
            params.put("e_activity_type", e_activity_type);
        }
        // accessTime is a start timestamp, so the reported value is the time spent on the page
        // until this call.
        params.put("e_event_duration", System.currentTimeMillis() - accessTime);
        params.put("e_browse_count", disscount);
        // A null source falls back to ActivitySource.OTHER, so getPage and getSectionName below
        // always have an object to call.
        if (source == null) {
            source = ActivitySource.OTHER;
        }
        params.put("e_source_page", source.getPage());
        params.put("e_source_section_name", source.getSectionName());
        params.put("H_screen_name", "活动详情页");
        params.put("H_title",title);
        // Any value other than 1 is reported as 0; for example, 2 becomes 0.
        params.put("e_is_activity_register", e_is_activity_register == 1 ? 1 : 0);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    public static void clickAttention(int contentId, int contentType, int e_follow_type) {
        // Public entry point. It always reports e_event_duration 0, because the private overload
        // is given 0.
        clickAttention(contentId, contentType, e_follow_type, 0);
    }

    /**
     * All four fields are put without range checks.
     */
    private static void clickAttention(int contentId, int contentType, int e_follow_type, long duration) {
        String eventName = "click_attention";
        Map<String, Object> params = getCommonParams(eventName);
        params.put("e_follow_type", e_follow_type);
        params.put("e_content_id", contentId);
        params.put("e_content_category", contentType);
        params.put("e_event_duration", duration);
        Api.hinaDataUp(eventName, GsonTool.getGson().toJson(params));
    }

    /**
     * Pairs a numeric search method with the display name that is reported as e_search_method.
     * Each factory call builds a new instance.
     */
    public static class SearchMethod {
        private final int method;
        private final String name;

        private SearchMethod(int method, String name) {
            this.method = method;
            this.name = name;
        }

        public int getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        /**
         * 关键词搜索
         *
         */
        public static SearchMethod searchKeyword() {
            return new SearchMethod(1, "关键词搜索");
        }

        /**
         * 今日热搜
         *
         */
        public static SearchMethod searchTodayHot() {
            return new SearchMethod(2, "今日热搜");
        }

        /**
         * 精品推荐
         *
         */
        public static SearchMethod searchRecommend() {
            return new SearchMethod(3, "精品推荐");
        }

        /**
         * Equality uses only the numeric method, so two instances from the same factory are equal
         * even though they are distinct objects. The name is not compared.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof SearchMethod && ((SearchMethod) obj).method == method;
        }
    }

    /**
     * Integer codes for login methods. loginButtonClick sends them as strings, and the login
     * result event sends them as ints.
     */
    public interface LoginMethod {

        int PHONE = 0;
        int ONE_KEY = 1;
        int WX = 2;
        int QQ = 3;
        int WEIBO = 4;
        int APPLE = 5;
        int HUAWEI = 6;
        int OTHER = 7;

        /**
         * Maps WEIXIN, QQ and SINA to their codes. Any other platform gives OTHER.
         */
        static int parseShareMedia2LoginMethod(SHARE_MEDIA shareMedia) {
            switch ((shareMedia)) {
                case WEIXIN:
                    return LoginMethod.WX;
                case QQ:
                    return LoginMethod.QQ;
                case SINA:
                    return LoginMethod.WEIBO;
                default:
                    return LoginMethod.OTHER;
            }
        }

        /**
         * -1 maps to PHONE. A platform type that matches none of the three platforms gives OTHER.
         */
        static int parsePlatformType2LoginMethod(int platformType) {
            if (platformType == ThirdPlatform.PlatformType.WeiXin.value()) {
                return WX;
            } else if (platformType == ThirdPlatform.PlatformType.QQ.value()) {
                return QQ;
            } else if (platformType == ThirdPlatform.PlatformType.Weibo.value()) {
                return WEIBO;
            } else if (platformType == -1){
                return PHONE;
            } else {
                return OTHER;
            }
        }
    }

    /**
     * 千帆点击回调
     */
    public interface OnBPItemClickListener {
        /**
         * Collects the positive ids and the name into a map and forwards it to the single-argument
         * callback. expand entries are added last, so an expand key such as newsId replaces the
         * value put here.
         */
        default void onBPItemClick(int newsId, String newsName, int contentId, int contentType, Map<String, Object> expand) {
            Map<String, Object> params = new HashMap<>();
            if (newsId > 0) {
                params.put("newsId", newsId);
            }
            // Only the exact empty string is skipped. A null name passes the check and is stored
            // as a null value, which HashMap allows.
            if (!Objects.equals(newsName, "")) {
                params.put("newsName", newsName);
            }
            if (contentId > 0) {
                params.put("contentId", contentId);
            }
            if (contentType > 0) {
                params.put("contentType", contentType);
            }

            if (expand != null && !expand.isEmpty()){
                params.putAll(expand);
            }
            onBPItemClick(params);
        }

        /**
         * Implementations receive the finished map. Callers may also call this directly with their
         * own map.
         */
        void onBPItemClick(Map<String, Object> params);
    }


    private static Map<String, Object> getCommonParams(String eventName) {
        // A fresh map is built for each event. Calling this has a side effect: isFirstVisitToday
        // stores the current time for eventName, so calling it twice for one event makes the
        // second report look like a repeat visit.
        Map<String, Object> params = new HashMap<>();
        App app = App.getInstance();
        params.put("H_app_version", String.valueOf(DeviceUtils.getVersionCode(app)));
        params.put("e_operator", String.valueOf(getOperator()));
        params.put("H_manufacturer", Build.MANUFACTURER);
        params.put("H_model", Build.MODEL);
        int type = NetworkUtils.getNetworkType(app);
        params.put("H_network_type", String.valueOf(type));
        // H_wifi is "1" only when NetworkUtils.getNetworkType returns 1. The raw type is also sent
        // as a string.
        params.put("H_wifi", type == 1 ? "1" : "0");
        params.put("H_os", "Android");
        params.put("H_os_version", "Android " + Build.VERSION.RELEASE);
        params.put("e_platform_type", "Android");
        // Coordinates not above 0 are left out, and each getLatLong call reads and parses the
        // stored string again.
        if (getLatLong(0) > 0) {
            params.put("e_longitude", getLatLong(0));
        }
        if (getLatLong(1) > 0) {
            params.put("e_latitude", getLatLong(1));
        }

        // Read once and copied to three keys, so the three flags always agree within one event.
        int visitToday = isFirstVisitToday(eventName);
        params.put("e_first_visit_today", visitToday);

        params.put("H_is_first_day", visitToday);
        //TODO:有两个一样的埋点参数
        params.put("e_is_first_day", visitToday);

        return params;
    }

    private static float getLatLong(int i) {
        // Index 0 feeds e_longitude and index 1 feeds e_latitude. Empty or one-part text splits
        // into fewer than two parts and gives 0; for example, "10.5,20.25" with i = 1 gives 20.25.
        // A non-numeric part makes Float.parseFloat throw NumberFormatException.
        String latLongString = ConfigKeep.getString("user_area_lng_lat_jimu_news_integration", "");
        String[] latLongs = latLongString.split(",");
        if (latLongs.length == 2) {
            return Float.parseFloat(latLongs[i]);
        }
        return 0;
    }

    /**
     * 运营商
     */
    private static int getOperator() {
        Configuration conf = App.getInstance().getResources().getConfiguration();
        // The platform reports an unset network code as 0 and a real zero code as MNC_ZERO, so
        // MNC_ZERO is turned back into 0 before the codes are combined.
        int mnc = conf.mnc == Configuration.MNC_ZERO ? 0 : conf.mnc;
        // Combines the codes as mcc * 100 + mnc. For example, mcc 460 and mnc 1 give 46001, which
        // returns 2. Combinations not listed give 0.
        int operator = (conf.mcc * 100) + mnc;
        switch (operator) {
            case 46000:
            case 46002:
            case 46007:
                return 1;
            case 46001:
            case 46006:
                return 2;
            case 46003:
            case 46005:
                return 3;
        }
        return 0;
    }


    /**
     * Created lazily and shared by all report calls. volatile makes the instance set in getPrefs
     * visible to other threads.
     */
    private static volatile SharedPreferences sPrefs;

    private static SharedPreferences getPrefs() {
        // Double-checked locking: this unsynchronized check avoids taking the lock after the first
        // call, and the second check inside the lock stops two threads from both creating it.
        if (sPrefs == null) {
            synchronized (QianChuanBPHelper.class) {
                if (sPrefs == null) {
                    sPrefs = App.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                }
            }
        }
        return sPrefs;
    }

    /**
     * 当天是否第一次上报
     */
    private static int isFirstVisitToday(String eventName) {
        // A missing key reads as 0, which means this event has never been reported on this
        // install.
        long lastVisitTime = getPrefs().getLong(eventName, 0L);
        long now = System.currentTimeMillis();
        // The current time is stored before the comparison, so each call is measured against the
        // previous call of the same event, not against the first call of the day. apply updates
        // the in-memory value at once and writes to disk in the background.
        getPrefs().edit().putLong(eventName, now).apply();
        if (lastVisitTime == 0) {
            return 1;
        }
        // Days are counted as whole days after shifting each time by the local time zone offset,
        // so the boundary falls at local midnight. Any two times with the same quotient count as
        // the same day.
        long offset = TimeZone.getDefault().getOffset(now);
        long lastOffset = TimeZone.getDefault().getOffset(lastVisitTime);
        // Example with offset 28,800,000: last 50,000,000 gives 78,800,000 / 86,400,000 = 0, and
        // now 57,000,000 gives 85,800,000 / 86,400,000 = 0. The day numbers match, so the result
        // is 0. With offset 0, last 86,399,000 is day 0 and now 86,401,000 is day 1, giving 1.
        return (now + offset) / DAY == (lastVisitTime + lastOffset) / DAY ? 0 : 1;
    }


}
