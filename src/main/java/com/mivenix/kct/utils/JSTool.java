package com.mivenix.kct.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The bridge between a web page and the app: the base module's, for the app's pages.
 */
public class JSTool extends com.tj.tjbase.utils.JSTool {

    public JSTool(Activity context, WebView webView) {
        super(context, webView);
    }
}
