/*
 * Holds an activity and its WebView and runs JavaScript in the page by loading javascript: URLs on
 * the UI thread.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 网页与 App 之间的 JS 桥基类：子类用 @JavascriptInterface 提供方法，invokeJs 调用网页的 JS 函数
 */
public class JSTool {

    protected Activity mContext;
    protected WebView mWebView;

    public JSTool(Activity context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * 调用网页函数，参数按字符串传入，例如 invokeJs("setBody", "", "#228CDE") 执行 setBody('','#228CDE')
     */
    public void invokeJs(String function, Object... args) {
        StringBuilder sb = new StringBuilder("javascript:").append(function).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            // Backslashes are escaped before quotes, so the added backslashes are not doubled; for
            // example, it's becomes 'it\'s', and a null argument becomes 'null'.
            sb.append("'").append(String.valueOf(args[i]).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")).append("'");
        }
        sb.append(")");
        loadJs(sb.toString());
    }

    /**
     * 以数字参数调用网页函数，例如 invokeJsInt("changebg", 1) 执行 changebg(1)
     */
    public void invokeJsInt(String function, int arg) {
        // The number goes in unquoted; the function name is not escaped by either method.
        loadJs("javascript:" + function + "(" + arg + ")");
    }

    private void loadJs(final String js) {
        // WebView calls must run on the UI thread, so these methods can be called from any thread.
        mContext.runOnUiThread(() -> mWebView.loadUrl(js));
    }
}
