/*
 * Installs one internal WebViewClient at construction that tells the listener of page starts,
 * finishes and errors and then passes the same call to the client the screen supplied, which the
 * overridden setWebViewClient stores instead of installing. Link and request decisions go to that
 * stored client alone. Downloads reach the listener through a download listener set in the same
 * init step, and onBackPressed and onDestroy give the hosting screen history and teardown hooks.
 */
package com.mivenix.kct.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that tells a screen's listener of page loads, load errors and downloads, while the
 * page's own WebViewClient (set as usual) keeps its say over links and requests.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimeType,
                                 long contentLength);

        void onExternalPageRequest(String url);
    }

    /**
     * Both may be null; every forward checks first, so events that arrive before a listener or
     * client is set are dropped.
     */
    private Listener listener;
    private WebViewClient client;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // super is used because this class's own setWebViewClient only stores the client; calling
        // it here would leave the WebView with no client installed.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener hears of each event before the screen's client does.
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
                if (client != null) {
                    client.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
                if (client != null) {
                    client.onPageFinished(view, url);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onPageError(errorCode, description, failingUrl);
                }
                if (client != null) {
                    client.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no stored client this returns false, so the WebView loads the link itself.
                return client != null && client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // null lets the WebView fetch the resource from the network as usual.
                return client != null ? client.shouldInterceptRequest(view, request) : null;
            }
        });
        // Without a listener a download request is simply ignored; the WebView starts no download
        // of its own.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                listener.onDownloadRequested(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
    }

    /** The page's own client, consulted after the listener is told. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Replaces any earlier client rather than chaining it; passing null makes every forward
        // fall back to plain WebView behaviour.
        this.client = client;
    }

    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public void setCookiesEnabled(boolean enabled) {
        // CookieManager is a process-wide singleton, so this applies to every WebView in the app,
        // not just this one.
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    /**
     * Goes back in the page history; true when there is none, so the screen handles back itself.
     */
    public boolean onBackPressed() {
        if (canGoBack()) {
            goBack();
            // false tells the screen the press was used to go back a page.
            return false;
        }
        return true;
    }

    /** Results of pickers the page asked for; this view asks for none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        // Removing the view from its parent before destroy() keeps the layout from holding a
        // destroyed WebView; the view must not be used afterwards.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
