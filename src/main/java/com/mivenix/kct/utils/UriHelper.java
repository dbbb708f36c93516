package com.mivenix.kct.utils;

import com.mivenix.kct.api.ApiConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the request addresses of the older lists (news columns, subscriptions, tips, welfare,
 * search) from ApiConstants.Urls, with the page asked for: pageindex counts from 1, pagesize
 * items a page.
 */
public class UriHelper {

    public static final int PAGE_SIZE = 20;

    private static volatile UriHelper instance;

    private UriHelper() {
    }

    public static UriHelper getInstance() {
        if (instance == null) {
            synchronized (UriHelper.class) {
                if (instance == null) {
                    instance = new UriHelper();
                }
            }
        }
        return instance;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static String page(int pageIndex) {
        return "&pageindex=" + pageIndex + "&pagesize=" + PAGE_SIZE;
    }

    /** A news column's list; type is the column id. */
    public String getNewsListUrl(String type, int pageIndex) {
        return ApiConstants.Urls.BASE_URL + "/index.php?m=app&c=index&a=list_news&catid=" + type + page(pageIndex);
    }

    /** The news of the accounts the user follows. */
    public String getChutianjiaListUrl(String uid, int pageIndex) {
        return ApiConstants.Urls.CHUTIANJIA_URLS + "&uid=" + uid + page(pageIndex);
    }

    /** The news of one followed account (wid). */
    public String getSubNewsListUrl(String wid, String uid, int pageIndex) {
        return ApiConstants.Urls.SUBNEWSLIST_URLS + "&wid=" + wid + "&uid=" + uid + page(pageIndex);
    }

    /** The accounts the user follows. */
    public String getMySubListUrl(String uid, int pageIndex) {
        return ApiConstants.Urls.MYSUBLIST_URLS + "&uid=" + uid + page(pageIndex);
    }

    /** The accounts of one category (pid), each marked whether the user follows it. */
    public String getSubListUrl(String uid, String pid, int pageIndex) {
        return ApiConstants.Urls.ALLSUBLIST_URLS + "&pid=" + pid + "&uid=" + uid + page(pageIndex);
    }

    /** The published tips of a category. */
    public String getBaoliaoListUrl(String catid, int pageIndex) {
        return ApiConstants.Urls.BAOLIAO_LIST + "&catid=" + catid + page(pageIndex);
    }

    /** The welfare offers of a category. */
    public String getFuliListUrl(String catid, int pageIndex) {
        return ApiConstants.Urls.BASE_URL + "/index.php?m=app&c=fuli&a=getlist&catid=" + catid + page(pageIndex);
    }

    /** The welfare categories. */
    public String getNewsCategoryUrl() {
        return ApiConstants.Urls.NEWS_CATEGORY_URLS;
    }

    /** The news found for a search word. */
    public String getNewsSearchListUrl(String keyword, int pageIndex) {
        return ApiConstants.Urls.NEWS_SEARCH_URL + "&q=" + encode(keyword) + page(pageIndex);
    }
}
