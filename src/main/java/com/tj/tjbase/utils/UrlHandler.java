/*
 * Reads the flag query parameters that pages put on their URLs, adds hideHeader=1 to URLs opened
 * inside the app, compares hosts, and builds the user-info JSON handed to pages. Every flag check
 * goes through isFlagSet, which accepts "1" or "true" and returns false for a null or opaque URI
 * such as mailto:x. Because of that, the String overloads only need to guard against a null URL.
 */
package com.tj.tjbase.utils;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;

/**
 * 网页地址上的约定参数：hideTopNav=1 隐藏顶部栏，hideShare=1 隐藏分享，checkLogin=1 需登录，
 * landscape=1 横屏视频；App 内打开的网页加 hideHeader=1 隐藏网页自己的标题栏
 */
public class UrlHandler {

    public static String insertHideHeader(String url) {
        // If the flag is already set, the URL comes back unchanged, so calling this twice does not
        // add a second parameter.
        if (url == null || isFlagSet(Uri.parse(url), "hideHeader")) {
            return url;
        }
        String fragment = Uri.parse(url).getEncodedFragment();
        // The parameter must go before the fragment: for "a.html?x=2#top" the base is
        // "a.html?x=2", and the result is "a.html?x=2&hideHeader=1#top".
        String base = fragment == null ? url : url.substring(0, url.indexOf('#'));
        String result = base + (base.contains("?") ? "&" : "?") + "hideHeader=1";
        return fragment == null ? result : result + "#" + fragment;
    }

    public static boolean isCheckLogin(String url) {
        return url != null && isFlagSet(Uri.parse(url), "checkLogin");
    }

    public static boolean isHideShare(String url) {
        return url != null && isHideShare(Uri.parse(url));
    }

    public static boolean isHideShare(Uri uri) {
        return isFlagSet(uri, "hideShare");
    }

    public static boolean isHideTopNav(String url) {
        return url != null && isHideTopNav(Uri.parse(url));
    }

    public static boolean isHideTopNav(Uri uri) {
        return isFlagSet(uri, "hideTopNav");
    }

    public static boolean isLandscapeVideo(String url) {
        return url != null && isFlagSet(Uri.parse(url), "landscape");
    }

    /**
     * url 与 link 同一主机（本页的网站，在本页打开，可用本页的桥）；其他网站交给外部应用
     */
    public static boolean isSameHost(String link, String url) {
        String host = Uri.parse(link).getHost();
        // A link without a host, such as a relative path, never counts as the same host; the
        // comparison ignores case.
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * 有协议且不是 http/https（交给其它应用打开）
     */
    public static boolean isSchemeUriNotHttp(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    /**
     * 给网页的当前用户信息（JSON），未登录时 userId 为 0
     */
    public static String generateUserInfo() {
        User user = User.getInstance();
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.isLogined() ? user.getUserId() : 0);
        json.addProperty("nickName", user.getUsername());
        json.addProperty("phone", user.getPhone());
        json.addProperty("photoUrl", user.getPhotoUrl());
        // The token is read from the shared preferences file and is empty when it was never
        // stored.
        json.addProperty("token", SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_jimu_news_integration", ""));
        return json.toString();
    }

    private static boolean isFlagSet(Uri uri, String name) {
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        return "1".equals(uri.getQueryParameter(name)) || "true".equals(uri.getQueryParameter(name));
    }
}
