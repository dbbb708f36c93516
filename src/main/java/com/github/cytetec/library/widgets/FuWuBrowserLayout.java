/*
 * Wraps a single full-size WebView with JavaScript on and UTF-8 as default text encoding, and
 * exposes only loading a URL and stepping back in its history.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 服务（以及互动、掌报）页面的WebView：页内链接在本控件里打开，goBack回到上一页
 */
public class FuWuBrowserLayout extends LinearLayout {
    private WebView mWebView;

    public FuWuBrowserLayout(Context context) {
        super(context);
        init(context);
    }

    public FuWuBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A plain WebViewClient keeps followed links inside this view instead of passing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void goBack() {
        // With no earlier page the call does nothing, so callers get no signal.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }
}
