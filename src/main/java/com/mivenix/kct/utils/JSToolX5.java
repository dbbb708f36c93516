package com.mivenix.kct.utils;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * The bridge between a web page in the X5 web view and the app: subclasses offer methods with
 * @JavascriptInterface.
 */
public class JSToolX5 {

    protected Activity mContext;
    protected WebView mWebView;

    public JSToolX5(Activity context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

}
