/*
 * Shows a fixed shop page in an embedded WebView with a progress bar and a title taken from the
 * page. initEvent configures the settings, clears cache and history, registers a JavaScript bridge
 * named "java" and loads web_box_uri. MyWebViewClient routes navigation: payment, app-launch,
 * download and off-site links leave through intents, and only shop links load in place. The
 * WebView is destroyed together with the fragment's view.
 */
package com.mivenix.kct.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

    public static final String TAG = "SubscriptionFragment";
    public static final String web_box_uri = "https://j.youzan.com/BYJ6Es";
    private WebSettings settings;
    private JSBridgeInterface bridge;
    public static String EXTRA_RICH_TEXT = "rich_text";  //文章内容
    public static String EXTRA_AD_ID = "adId";  //广告Id
    public static String EXTRA_TITLE = "title";   //标题

    @BindView(R.id.webview)
    WebView web;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_title)
    TextView titleText;

    @Override
    protected void getDataForNet(boolean isClean) {
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_paper_web;
    }


    @Override
    protected void initEvent() {

        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        // JavaScript must be on for the page and the bridge; wide viewport with overview mode fits
        // the page to screen width, and zoom works by gesture only because the on-screen controls
        // are hidden.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);  //设置webview推荐使用的窗口
        settings.setLoadWithOverviewMode(true);  //设置webview加载的页面的模式
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        web.setWebChromeClient(new MyWebChromeClient());
        //清除缓存
        web.clearCache(true);
        web.clearHistory();


        // The bridge is added before loadUrl because injected objects only appear on the next page
        // load, letting page scripts reach it as window.java.
        bridge = new JSBridgeInterface(getLifecycleActivity(),web);
        web.addJavascriptInterface(bridge,"java");
        web.loadUrl(web_box_uri);

    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Skips null titles and a missing title view.
            if (titleText != null && title != null) {
                titleText .setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }


    //重写WebviewClient
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);//显示进度条
            AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Always returns true, so the WebView never navigates on its own. The branches run in
            // order: exact payment-app prefixes open by ACTION_VIEW; links with the app-launch
            // path are parsed as intent URIs; above API 23 a looser match of both words is tried;
            // download links open externally; shop links load here; anything else opens
            // externally. Failures such as no app to handle the intent are swallowed, leaving the
            // page unchanged.
            if (url.startsWith("alipays://platformapi/startApp?")||url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
            // 处理https scheme回调
            else if (url.contains("platformapi/startapp")) {
                Intent intent;
                try {
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    // A parsed intent URI can name any target, so the BROWSABLE category and the
                    // cleared component and selector limit resolution to activities that accept
                    // links from a browser.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            // 处理自定义scheme
            else if(Build.VERSION.SDK_INT> Build.VERSION_CODES.M&&url.contains("platformapi")&&url.contains("startapp")){
                Intent intent;
                try {
                    intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }

            }
            //下载链接交给外部应用打开
            else if(url.contains("download")) {
                // This is checked before the shop test, so a shop link whose URL contains
                // "download" still leaves the app.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
            // 本站网页在当前页面加载，其他网站交由外部应用打开
            else if (isShopUrl(url)) {
                // Shop pages are loaded explicitly because returning true cancels the WebView's
                // own navigation.
                view.loadUrl(url);
            }
            else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                }
            }
            return true;
        }

    }

    // The shop's own site: web_box_uri's scheme and its host's domain (j.youzan.com: youzan.com and each
    // host under it).
    private static boolean isShopUrl(String url) {
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(web_box_uri);
        String site = base.getHost().substring(base.getHost().indexOf('.') + 1);
        return base.getScheme().equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null
                && (uri.getHost().equalsIgnoreCase(site) || uri.getHost().toLowerCase().endsWith("." + site));
    }




    //监听下载
    class WebViewDownloadListener implements DownloadListener{
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads go to another app by URL; this listener never saves the file itself.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity,webView);
        }

        @JavascriptInterface
        public void fzOnClickShare(String title, String summary,String icon_url,String url) {
            // Builds a ReadPagerBean from the four page-supplied strings and passes it to the
            // share dialog.
            ReadPagerBean data = new ReadPagerBean(title,summary,icon_url,url);
            OpenHandler.openShareDialog(SubscriptionFragment.this.getContext(),data,0);
        }
    }



    //页面销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the fragment's view, and the field is set to null so later
        // callbacks such as onDestroy see no WebView.
        web.destroy();
        web=null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(web!=null){
            web.removeJavascriptInterface("java");
        }
    }

}
