/*
 * Shows the page at web_box_uri in a WebView with a progress bar and a title line, and lets the
 * page's script open a share dialog. initEvent configures the view, attaches the page and chrome
 * clients, the download listener and the bridge, and then loads the page. Links on the start
 * page's scheme and host stay in the WebView. Any other link, and every download, goes to an
 * outside app through an ACTION_VIEW intent.
 */
package com.mivenix.kct.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.pager.bean.ReadPagerBean;
import com.mivenix.kct.utils.JSToolX5;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class SubscriptionFragment extends MvpBaseFragment {
    /**
     * Start page, and the base whose scheme and host isBoxUrl matches links against.
     */
    public static final String web_box_uri = "https://shop.example/subscription";
    public static final String TAG = SubscriptionFragment.class.getSimpleName();

    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    @BindView(R.id.webview)
    WebView web;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_title)
    TextView titleText;
    private JSBridgeInterface bridge;
    private WebSettings settings;

    @Override
    protected void initEvent() {
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings(); //获得设置对象
        settings.setJavaScriptEnabled(true); //打开js
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        web.setWebChromeClient(new MyWebChromeClient());
        // Cache and history are cleared before the first load, so back navigation starts empty
        // each time the view is set up.
        web.clearCache(true);
        web.clearHistory();
        bridge = new JSBridgeInterface(getActivity(), web);
        // Page script reaches the bridge's annotated methods under the name java.
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_paper_web;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void getDataForNet(boolean isShowDialog) {

    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Skips the update when the title view is unbound or the page has no title.
            if (titleText != null && title != null) {
                titleText.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress arrives as a value from 0 to 100 and goes straight to the bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            //显示进度条
            progressBar.setVisibility(View.VISIBLE);
            // Fades the bar in over 300 ms whenever a page starts loading.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: a link on the start page's scheme and host loads here whatever its path;
            // the same host over another scheme, or a tel: link with no host, goes to an outside
            // app.
            if (isBoxUrl(url)) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    // When no app can take the link, the exception is only printed and the WebView
                    // stays where it is.
                    e.printStackTrace();
                }
            }
            // Always true, so the WebView never navigates by itself; in-place loads come only from
            // the loadUrl call above.
            return true;

        }
    }

    /**
     * Null gives false; scheme and host are compared case-insensitively, while path, query and
     * port are ignored.
     */
    private static boolean isBoxUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(web_box_uri);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the URL is used; a failure to start the intent is printed and otherwise
            // ignored.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the WebView when its view goes away and clears the field.
        web.destroy();
        web = null;
    }

    class JSBridgeInterface extends JSToolX5 {

        /**
         * 初始化
         *
         * @param activity activity
         * @param mWeb     wv
         */
        public JSBridgeInterface(Activity activity, WebView mWeb) {
            super(activity, mWeb);
        }

        @JavascriptInterface
        public void fzOnClickShare(String title, String subtitle, String url, String image) {
            ReadPagerBean readPagerBean = new ReadPagerBean(title, subtitle, url, image);
            OpenHandler.openShareDialog(getContext(), readPagerBean, 0);
        }

    }
}
