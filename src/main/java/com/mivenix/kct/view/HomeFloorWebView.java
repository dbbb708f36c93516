package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The H5 page on the home's services floor (HomeFloorActivity). The floor hands it its chrome
 * client (titles, progress, file choosers) through setWebViewClient.
 */
public class HomeFloorWebView extends WebView {

    public HomeFloorWebView(Context context) {
        super(context);
    }

    public HomeFloorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(WebChromeClient client) {
        setWebChromeClient(client);
    }
}
