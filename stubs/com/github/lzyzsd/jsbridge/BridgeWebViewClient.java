// Stand-in for jsbridge's BridgeWebViewClient (not served): when a page has loaded, sets up the page's side of
// the bridge (window.WebViewJavascriptBridge) and sends the calls made before; then onCustomPageFinished.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return onCustomShouldOverrideUrlLoading(view, url);
    }

    protected boolean onCustomShouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageLoaded();
        onCustomPageFinished(view, url);
    }

    protected void onCustomPageFinished(WebView view, String url) {
    }
}
