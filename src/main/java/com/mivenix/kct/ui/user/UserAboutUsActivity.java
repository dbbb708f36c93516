/*
 * Shows one of several web pages in a JavaScript-bridge WebView and lets the page open sibling
 * pages as new instances of this same activity. initEventAndData runs initView and then initData.
 * The order matters because initData configures and loads the about_web view that initView looks
 * up. initView also registers the share button and the four bridge handlers, while initData picks
 * the title and URL from the "type" extra and loads the page. mUrl and hasXieYiClick are shared
 * between the handlers and the lifecycle callbacks, and onResume and onPageFinished both push
 * red-point state back to the page. onDestroy clears cookies and tears the WebView down.
 */
package com.mivenix.kct.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.XieYiUpdateHelper;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserAboutUsActivity extends BaseActivityByDust {

    private BridgeWebView about_web;
    @ViewInject(R.id.web_title)
    private TextView userHeaderText;
    /**
     * Epoch millis of the latest onResume, passed to the page-view report in onStop so the report
     * covers the visit from that resume.
     */
    private long inTime;
    /**
     * Value of the "type" extra. The values 1 to 5 each pick a fixed page, and any other value,
     * including the default 0 when the extra is absent, loads the "url" extra instead.
     */
    private int mType;
    /**
     * Address loaded in initData. The bridge handlers compare it with the about-us address, and
     * the share button rewrites it.
     */
    private String mUrl = "";
    private boolean hasXieYiClick = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();

    }

    private void initData() {
        WebSettings settings = about_web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        String userAgent = settings.getUserAgentString();
        // Appends a marker with no separator to the default user agent, so the served page can
        // tell it is running inside this app.
        settings.setUserAgentString(userAgent + "JMForClient");
        // The bridge client must be installed before loadUrl so bridge messages from the first
        // page are routed. DefaultHandler answers bridge calls that name no registered handler.
        about_web.setWebViewClient(new MyWebViewClient(about_web));
        about_web.setDefaultHandler(new DefaultHandler());
        mType = getIntent().getIntExtra("type", 0);

        // For example, type 3 sets the privacy-policy title and loads the private route. Type 0
        // keeps the about-us title set in initView and loads whatever "url" extra was passed.
        if (mType == 1) {
            userHeaderText.setText("关于我们");
            mUrl = "https://news.example/jmythapp/#/about_us";
        } else if (mType == 2) {
            userHeaderText.setText("用户协议");
            mUrl = "https://news.example/jmythapp/#/protocol";
        } else if (mType == 3) {
            userHeaderText.setText("隐私政策");
            mUrl = "https://news.example/jmythapp/#/private";
        } else if (mType == 4) {
            userHeaderText.setText("版权声明");
            mUrl = "https://news.example/jmythapp/#/copyright";
        } else if (mType == 5) {
            userHeaderText.setText("第三方SDK目录");
            mUrl = "https://news.example/jmythapp/#/sdk_list";
        } else {
            mUrl = getIntent().getStringExtra("url");
        }

        about_web.loadUrl(mUrl);
    }

    /**
     * Sends the helper's red-point parameters to the page's "changeRedPointShow" handler. The
     * page's reply is ignored.
     */
    private void changeRedPointShow() {
        about_web.callHandler("changeRedPointShow", XieYiUpdateHelper.buildRedPointParams(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (about_web != null) {
            EventBus.getDefault().unregister(this);
            // CookieSyncManager.createInstance must come before getInstance, which throws
            // otherwise. The cookie store cleared here is shared by every WebView in the process.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // Clients are detached and JavaScript is turned off before destroy, so no page
            // callback reaches this finishing activity.
            about_web.setWebChromeClient(null);
            about_web.setWebViewClient(null);
            about_web.getSettings().setJavaScriptEnabled(false);
            about_web.clearCache(true);
            about_web.destroy();
        }
    }

    @Event(R.id.btn_back)
    private void onBackClick(View view) {
        onClickBack(view);
    }

    private void initView() {
        // Default title, which initData overwrites for types 1 to 5.
        userHeaderText.setText("关于我们");

        about_web = findViewById(R.id.about_web);


        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                // String.replace rewrites every occurrence of the app route to the share route, so
                // the shared link points at the share variant of the same page.
                content.setShareUrl(mUrl.replace("jmythapp", "jmythshare"));
                content.setTitle(about_web.getTitle());
                content.setSubtitle("新闻资讯");
                OpenHandler.openShareDialog(context, content, 2);
            }
        });

        //接收h5数据
        about_web.registerHandler("toProtocol", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // The read-marking and the flag apply only when this instance shows the about-us
                // page. From any other page, the handler just opens the protocol page as a new
                // activity with type 2.
                if ("https://news.example/jmythapp/#/about_us".equals(mUrl)) {
                    XieYiUpdateHelper.readProtocol();
                    hasXieYiClick = true;
                }
                startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 2));
            }
        });
        about_web.registerHandler("toPrivate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if ("https://news.example/jmythapp/#/about_us".equals(mUrl)) {
                    XieYiUpdateHelper.readPrivate();
                    hasXieYiClick = true;
                }
                startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 3));
            }
        });
        about_web.registerHandler("toCopyright", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if ("https://news.example/jmythapp/#/about_us".equals(mUrl)) {
                    XieYiUpdateHelper.readCopyRight();
                    hasXieYiClick = true;
                }
                startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 4));
            }
        });
        // Unlike the three handlers above, this one marks nothing as read and leaves hasXieYiClick
        // unchanged.
        about_web.registerHandler("toSDKList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                startActivity(new Intent(UserAboutUsActivity.this.context, UserAboutUsActivity.class).putExtra("type", 5));
            }
        });
    }

    @Event(R.id.btn_back)
    private void onClickBack(View v) {
        String aboutwebUrl = about_web.getUrl();
        String aboutwebOriginalUrl = about_web.getOriginalUrl();
        // Back first steps through the WebView's own history and closes the activity only when
        // there is nothing left to go back to.
        if (about_web != null && about_web.canGoBack()) {
            about_web.goBack();
        } else {
            finish();
        }
    }

    @Event(R.id.btn_close)
    private void onClickClose(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same history-then-finish rule and returns true, so the
        // system's default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (about_web != null && about_web.canGoBack()) {
                about_web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
        // Returning from a page opened through the bridge refreshes the red-point state on the
        // about-us page.
        if (hasXieYiClick) {
            changeRedPointShow();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the about-us page reports a page view, using the start time recorded in onResume.
        if (mType == 1) {
            TJAppProviderImplWrap.getInstance().myPageView("关于我们", "关于我们", inTime);
        }
    }

    /**
     * Passes every callback through to the bridge client, adding only the red-point update after
     * each page load.
     */
    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The superclass runs first, letting the bridge client do its own page-finish work
            // before the handler call.
            super.onPageFinished(view, url);
            //更新html 红点展示状态
            changeRedPointShow();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }
}
