/*
 * Shows a product's detail text inside a WebView. It loads a bundled HTML template, and once the
 * page finishes loading it calls the page's setContent JavaScript function with that text.
 * getIInstance stores the text through setDetail before the view exists, and onViewCreated sets up
 * the WebView. MyWebViewClient's onPageFinished then triggers invokeJs, which builds a javascript:
 * URL and loads it on the UI thread. getContent returns the same text when page script calls it.
 */
package com.tj.tjjifeng.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjjifeng.R;

public class ProductDetailFragment extends JBaseFragment {

    /**
     * Asset-backed template page; the injected call only has an effect if this page defines a
     * global setContent function.
     */
    public static final String huodong_template_uri = "file:///android_asset/activityContent.html";

    private WebView web_detail;
    private String contentText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_product_detail;
    }

    public static ProductDetailFragment getIInstance(String detail) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setDetail(detail);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

    }

    private void initView() {
        web_detail =findViewById(R.id.web_detail);
        WebSettings webSetting = web_detail.getSettings();
        // JavaScript is needed both for the javascript: URLs that invokeJs loads and for the
        // template's own script.
        webSetting.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new MyWebViewClient());

        webSetting.setSupportZoom(true); // 支持缩放
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setLoadWithOverviewMode(true);
        // Loading the template starts the chain: onPageFinished later pushes contentText into it.
        web_detail.loadUrl(huodong_template_uri);
    }

    public void setDetail(String detail) {
        contentText = detail;
    }

    public void setContent() {
        // The text goes in as one parameter, so a detail of a'b becomes
        // javascript:setContent('a\'b'); a null detail reaches the page as the text null.
        invokeJs("setContent", contentText);

    }

    @JavascriptInterface
    public String getContent() {
        return contentText;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setDuration(500);

            // Content is pushed only after the load, when the template's script exists.
            setContent();
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true keeps every link navigation out of this WebView, so the template
            // stays loaded.
            return true;
        }
    }

    public void invokeJs(final String action, final Object... params) {
        // Posted to the UI thread because WebView calls must run there; an empty or null action
        // builds and loads nothing.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer buffer = new StringBuffer("javascript:" + action + "(");
                StringBuffer paramsBuffer = new StringBuffer("");
                if (params != null) {
                    // Backslashes are doubled before quotes and line breaks are escaped, so the
                    // backslashes those later replacements add are not doubled again.
                    for (int i = 0; i < params.length; i++) {
                        // escape so the value stays inside the quoted JS string
                        String value = String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        paramsBuffer.append("'" + value + "',");
                    }
                }
                // Drops the trailing comma; with no parameters the call is just action().
                if (!TextUtils.isEmpty(paramsBuffer.toString())) {
                    buffer.append(paramsBuffer.deleteCharAt(paramsBuffer.length() - 1));
                }
                StringBuffer js = buffer.append(")");
                if (web_detail != null) {
                    String queryString = js.toString();
                    web_detail.loadUrl(queryString);
                }
            }
        });
    }
}
