/*
 * Shows a web page from the intent's data URI in a WebView. Before the first load it fetches a
 * key, so the user's id and phone can be appended to the link in encrypted form. MyWebViewClient
 * records finished page URLs on a stack, and notGoBack pops that stack to decide how far a back
 * press moves inside the page before the screen closes. MyWebChromeClient supplies the title,
 * progress, fullscreen video and file picking, and picked files come back through onActivityResult
 * to whichever upload callback was stored. Page scripts reach the methods marked
 * JavascriptInterface to play a video, open native content or cancel the account. onPause takes
 * transient audio focus, and onResume and onDestroy release it.
 */
package com.mivenix.kct.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.App;
import com.mivenix.kct.bean.AccountCancelBean;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.hepler.ShareUrlHandler;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.safetyapi.aesutil.AESUtils;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.tj.tjshare.bean.ShareableImpl;

import java.util.Stack;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The activity object itself is exposed to page scripts, so every public method annotated with
 * JavascriptInterface can be called from loaded pages under each registered bridge name.
 */
@SuppressLint({"JavascriptInterface"})
public class WebActivity extends BaseActivityByDust {
    public static final String TAG = WebActivity.class.getSimpleName();
    // Request code used by every file-picker entry point; onActivityResult delivers files only
    // when this code comes back.
    public static final int FILECHOOSER_RESULTCODE = 111;
    // Names placed in the plaintext that getJimuShareKey encrypts; for user id 42 and no phone the
    // plaintext is memberId=42&mobilePhone= with an empty value.
    private static final String MEMBER_ID = "memberId";
    private static final String MOBILE_PHONE = "mobilePhone";

    // Page-view label from the intent; when present, onStop reports it together with the title and
    // inTime.
    private String viewPage;
    // Epoch milliseconds of the last onResume, passed to the page-view report in onStop.
    private long inTime;
    // 0, the default when the extra is missing, hides the share button; any other value shows it.
    private int isLinkShare;
    // Trimmed before use as the base for the encrypted link and as the reference for same-host
    // checks; showShare shares it as received.
    private String mLink;
    // Last non-null title from onReceivedTitle; it becomes the share title and the page-view
    // title.
    private String mWebTitle;

    private String mShareContent;
    // Value of the data field in the key response; when empty, the link loads without the
    // encrypted parameter.
    private String mJimuShareKey;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    @ViewInject(R.id.webview)
    private WebView web;
    private WebSettings settings;
    // Kept in a field so notGoBack can read the finished-URL stack it holds.
    private MyWebViewClient webViewClient;
    // Single-Uri callback stored by the openFileChooser overloads; it is answered and cleared in
    // onActivityResult.
    private ValueCallback<Uri> uploadFile;
    // Array callback stored by onShowFileChooser; it is answered and cleared in onActivityResult.
    private ValueCallback<Uri[]> uploadFiles;

    private ImageView mBtnShare;
    private FrameLayout mLayout;
    // Non-null only while a page shows fullscreen content, which makes onShowCustomView refuse a
    // second request.
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    // Non-null only between onPause and the next onResume or onDestroy, which abandon focus with
    // the same listener instance.
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    // Ignores focus changes; it exists so focus can be requested and later abandoned with the same
    // object.
    private static class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }


    // Everything is configured before any URL loads: clients, script bridges and settings. Loading
    // starts only in getJimuShareKey, once the key request replies.
    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void initEventAndData() {
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             showShare();
                                         }
                                     }
        );
        viewPage = getIntent().getStringExtra("viewPage");
        mShareContent = getIntent().getStringExtra("shareContent");
        isLinkShare = getIntent().getIntExtra("isLinkShare", 0);
        if (isLinkShare == 0) {
            mBtnShare.setVisibility(View.GONE);
        } else {
            mBtnShare.setVisibility(View.VISIBLE);
        }
        webViewClient = new MyWebViewClient();
        web.setWebViewClient(webViewClient);
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // One object is registered under three names, so pages written against any of them reach
        // the same annotated methods; onDestroy removes all three.
        web.addJavascriptInterface(this, "WebViewJavascriptBridge");
        web.addJavascriptInterface(this, "video");
        web.addJavascriptInterface(this, "java");
        settings.setSupportZoom(true);    //支持缩放
        settings.setBuiltInZoomControls(true);//设置内置缩放控件
        settings.setDisplayZoomControls(false); //隐藏原生缩放控件
        settings.setUseWideViewPort(true);//设置页面适应屏幕
        settings.setLoadWithOverviewMode(true); //缩放至屏幕宽度
        settings.setDomStorageEnabled(true); //开启本地DOM存储
        settings.setAppCacheEnabled(true); //允许应用程序缓存API的使用
        settings.setDatabaseEnabled(true); //支持数据库
        settings.setDomStorageEnabled(true); //支持DOM
        settings.setGeolocationEnabled(true);//启用地理定位
        //5.0以上HTTPS页面按兼容模式加载HTTP资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许无需用户手势自动播放媒体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        // With no data URI there is nothing to show, so the activity finishes before the key
        // request and mLink is set before any page loads.
        Uri uri = getIntent().getData();
        if (uri != null) {
            mLink = uri.toString();
        } else {
            showToast("没有可供打开的链接");
            finish();
            return;
        }
        getJimuShareKey();
    }

    private void getJimuShareKey() {
        Api.getJimuShareKey(new CallBack<String>() {
            @Override
            public void onSuccess(String body) {
                super.onSuccess(body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    mJimuShareKey = jsonObject.has("data") ? jsonObject.getString("data") : "";
                    String link = mLink.trim();
                    StringBuilder url = new StringBuilder(link);
                    int userId = User.getInstance().getUserId();
                    String phone = User.getInstance().getPhone();
                    // The separator goes into url before the key check, but only the encrypted
                    // branch uses url; the fallback loads link.
                    url.append(link.contains("?") ? "&" : "?");

                    String encrypt;
                    StringBuilder param;
                    param = new StringBuilder()
                            .append(MEMBER_ID)
                            .append("=")
                            .append(userId)
                            .append("&")
                            .append(MOBILE_PHONE)
                            .append("=")
                            .append(phone == null ? "" : phone);
                    if (!StringUtil.isEmpty(mJimuShareKey)) {
                        encrypt = AESUtils.encrypt(param.toString(), mJimuShareKey);
                        String finalUrl = url.append("jimuShareKey=")
                                .append(encrypt)
                                .toString();
                        Log.e(TAG, "initEventAndData: " + finalUrl);
                        loadUrl(UrlHandler.insertHideHeader(finalUrl));
                    } else {
                        loadUrl(UrlHandler.insertHideHeader(link));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadUrl(UrlHandler.insertHideHeader(mLink.trim()));
            }
        });
    }

    // Called from page script; an empty or null address shows a toast, and anything else opens the
    // video player with this activity as context.
    @JavascriptInterface
    public void setPath(String mp4Url) {
        if (TextUtils.isEmpty(mp4Url)) {
            ToastUtils.showToast("没有视频地址");
        } else {
            OpenHandler.openVideoPlayer(this, "", mp4Url);
        }
    }

    // True for a non-empty URL whose text starts with http, so both http and https links pass;
    // other schemes fall through to the later branches of shouldOverrideUrlLoading.
    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    // Opens the system picker for any openable content type; the result arrives in
    // onActivityResult under FILECHOOSER_RESULTCODE.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    // Follows the same rule as the hardware back key: the screen closes only when notGoBack finds
    // no in-page step left.
    @Event(R.id.activity_back_iv)
    private void onClickBack(View view) {
        if (notGoBack()) {
            onBackPressed();
        }
    }

    // Closes the screen regardless of WebView history or recorded URLs.
    @Event(R.id.activity_close_iv)
    private void onClickClose(View view) {
        finish();
    }

    @Event(R.id.activity_refersh_iv)
    private void onClickRefresh(View view) {
        web.reload();
    }

    /***********
     * 在网页内返回上一级页面，无法在网页内返回时返回true
     */
    private boolean notGoBack() {
        if (!web.canGoBack()) {
            return true;
        } else {
            if (webViewClient == null) {
                return true;
            } else if (webViewClient.mFinishUrls.isEmpty()) {
                return true;
            } else {
                /**
                 * canGoback返回true，mFinishUrls不为空
                 * */

                String lastFinishUrl = webViewClient.mFinishUrls.pop();
                // The top entry is popped before any decision, so each back press uses up at least
                // one recorded URL.
                String currentUrl = web.getUrl();
                // With one recorded URL left, being on that page means close. Otherwise history is
                // cleared and that URL reloaded, and its onPageFinished records it again as the
                // only entry.
                if (webViewClient.mFinishUrls.isEmpty()) {
                    if (TextUtils.equals(currentUrl, lastFinishUrl)) {
                        return true;
                    } else {
                        web.clearHistory();

                        loadUrl(lastFinishUrl);
                        return false;
                    }
                } else {
                    // When the popped URL is the page already shown, the next one down becomes the
                    // target, because going back to the current page would not move.
                    if (TextUtils.equals(currentUrl, lastFinishUrl)) {
                        lastFinishUrl = webViewClient.mFinishUrls.pop();
                    }
                    // Searches back history from the newest earlier entry to the oldest; a match
                    // jumps there with a negative offset, for example current index 5 and match at
                    // 2 gives goBackOrForward(-3). With no match the next recorded URL is tried,
                    // and an emptied stack means close.
                    while (true) {
                        WebBackForwardList webBackForwardList = web.copyBackForwardList();
                        int currentIndex = webBackForwardList.getCurrentIndex();
                        for (int i = currentIndex - 1; i >= 0; i--) {
                            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(i);
                            if (TextUtils.equals(webHistoryItem.getUrl(), lastFinishUrl)) {
                                web.goBackOrForward(i - currentIndex);
                                return false;
                            }
                        }

                        if (webViewClient.mFinishUrls.isEmpty()) {
                            return true;
                        }
                        lastFinishUrl = webViewClient.mFinishUrls.pop();
                    }
                }
            }
        }
    }


    // Back is always consumed here, whether the page steps back or onBackPressed runs; other keys
    // get the default handling.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (notGoBack()) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Focus still held from onPause is released first. The WebView then has its cookies cleared
    // for every site, and its clients and bridges detached, before destroy().
    @Override
    protected void onDestroy() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        if (web != null) {
            CookieSyncManager.createInstance(this); //Create a singleton CookieSyncManager within a context
            CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
            cookieManager.removeAllCookie();// Removes all cookies.
            CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("WebViewJavascriptBridge");
            web.removeJavascriptInterface("video");
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
        }

        /**
         * A null title keeps the previous text and stored title; the stored value feeds sharing
         * and the page-view report.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);
            if (titleText != null) {
                if (title != null) {
                    mWebTitle = title;
                    titleText.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * These three overloads match older engine callback signatures; each stores the single-Uri
         * callback and opens the same picker. acceptType and capture are ignored, so any file type
         * is offered.
         */
        public void openFileChooser(ValueCallback<Uri> vc, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = vc;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> vc) {
            Log.i("test", "openFileChooser 2");
            uploadFile = vc;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> vc, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = vc;
            openFileChooseProcess();
        }

        /**
         * Returning true tells the engine the callback will be answered later, which
         * onActivityResult does, with null on cancel.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        /**
         * A request while content is already fullscreen is rejected at once by reporting the view
         * hidden. Otherwise the view goes into the video frame above the page, and orientation is
         * held at portrait.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        }

        /**
         * Undoes onShowCustomView. mCustomView is cleared before the callback runs, so a later
         * fullscreen request is accepted; exceptions thrown by the callback are swallowed.
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);

            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        }
    }

    // mFinishUrls holds the URLs that serve as in-page back stops, newest on top; onPageFinished
    // pushes them and notGoBack pops them.
    class MyWebViewClient extends WebViewClient {
        private final Stack<String> mFinishUrls = new Stack<>();

        /**
         * Shows the progress bar with a 300 ms fade-in for each load.
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bm) {
            Log.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(webView, url, bm);
        }

        /**
         * Starts a 500 ms fade-out and hides the bar in the same call. The title is set from the
         * page only when it is non-empty.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
            String title = webView.getTitle();
            Log.i(TAG, "onPageFinished title: " + title + " url:" + url);
            if (titleText != null) {
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }
            }
            super.onPageFinished(webView, url);
            // Pages on these two share paths are never recorded, so back navigation passes over
            // them.
            if (url.contains("/jmythshare/#/index_share")) {
                return;
            }
            if (url.contains("/hbrbsharenew/index_share/")) {
                return;
            }


            // The first finished page is recorded. A URL containing # triggers one reload; the
            // reload finishes on the same URL, matches the top entry and is not pushed again.
            if (mFinishUrls.isEmpty()) {
                mFinishUrls.push(url);
                if (url.contains("#")) {
                    web.reload();
                }
            } else {
                String url1 = mFinishUrls.peek();
                if (TextUtils.equals(url, url1)) {
                    return;
                } else if (!url.startsWith(url1)) {
                    mFinishUrls.push(url);
                    if (url.contains("#")) {
                        web.reload();
                    }
                } else {
                    if (ShareUrlHandler.isSharePointUrl(url)) {
                        mFinishUrls.pop();
                    }
                    mFinishUrls.push(url);
                    if (url.contains("#")) {
                        web.reload();
                    }
                }
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);

        }

        /**
         * Same-host http(s) links stay in this WebView with insertHideHeader applied. Other
         * http(s) links go to an external viewer, and a failure to start one is only logged.
         * Returning true stops the WebView from loading the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (isAvaiableUrl(url) && UrlHandler.isSameHost(mLink.trim(), url)) {
                webView.loadUrl(UrlHandler.insertHideHeader(url));
                return true;
            }
            Activity context = WebActivity.this;
            if (isAvaiableUrl(url)) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // URLs starting with alipays: or alipay are handed to an app that handles them; if
            // none starts, a dialog offers a download page. The baiduboxapp: scheme is consumed
            // with nothing opened, and any other scheme is left to the WebView by returning false.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(WebActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri aliPayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", aliPayUrl));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .create().show();
                }
                return true;
            } else if (url.startsWith("baiduboxapp:")) {
                return true;
            }
            return false;
        }
    }

    // Hands each download to an app that handles ACTION_VIEW for its URL and finishes once that
    // starts; if starting fails, the page stays open.
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri issueUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, issueUri);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Uses fixed text when the title or description is missing. The link shared is mLink as
    // received, without the encrypted parameter or insertHideHeader changes, and the image
    // argument is empty.
    private void showShare() {
        if (mLink == null) {
            return;
        }
        String title = "极目新闻";
        if (!TextUtils.isEmpty(mWebTitle)) {
            title = mWebTitle;
        }
        String desc = "极目新闻";
        if (!TextUtils.isEmpty(mShareContent)) {
            desc = mShareContent;
        }
        ShareableImpl share = new ShareableImpl(title, desc, "", mLink);
        OpenHandler.openShareDialog(context, share, 2);
    }

    // Restarts the timing window for the page-view report and gives back any focus taken in
    // onPause while this page is visible.
    @Override
    protected void onResume() {
        inTime = System.currentTimeMillis();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    // Both upload callbacks are checked because either picker path may have stored one. On success
    // only the primary data Uri is delivered, so the array callback gets a one-element array,
    // which holds null when the intent has no data. On cancel each stored callback gets null and
    // is cleared.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    // Keeps the manager and a new listener in fields, so onResume or onDestroy can abandon focus
    // with the same listener instance.
    @Override
    protected void onPause() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        listener = new OnAudioFocusChangeListener();
        //临时获取音频焦点，暂停其它应用的播放
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    // Called from page script to close the account. Only suc equal to 1 logs out, blanks the three
    // stored login values, clears both user caches, posts the logged-out event and finishes. The
    // server message is shown for any parsed reply, and a failed request does nothing.
    @JavascriptInterface
    public void cancelUser() {
        BaseAuthTokenApi.accountCancel(new AuthTokenObserver() {
            @Override
            public void onSuccess(String str) {
                AccountCancelBean baseResponse = new Gson().fromJson(str, AccountCancelBean.class);
                if (baseResponse != null) {
                    if (baseResponse.getSuc() == 1) {
                        User.logout(WebActivity.this);
                        SPUtils.put(App.getInstance(), "user_phone_jimu_news_integration", "");
                        SPUtils.put(App.getInstance(), "user_access_token_jimu_news_integration", "");
                        SPUtils.put(App.getInstance(), "user_refresh_token_jimu_news_integration", "");
                        User.getInstance().clearUserInfo();
                        // 注销
                        new SharedUser(App.getInstance()).clearUserInfo();
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                        // 关闭当前页面
                        WebActivity.this.finish();
                    }
                    ToastUtils.showToast(baseResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    // Reads a JSON object from page script and opens native content. Missing keys default to "0",
    // except activityId, which defaults to empty. Values are parsed with Integer.parseInt, so each
    // must be numeric text; only JSONException is caught and logged.
    @JavascriptInterface
    public void jumpDetail(String content) {
        String contentId;
        String contentType;
        String fromFlag;
        String cId;
        String id;
        String activityId;
        String specialType;
        String type;

        Log.e("JavaScriptObject", content);
        try {
            org.json.JSONObject jsonObject = JsonParser.filterData(content);
            // {"id":0,"contentType":"we-media","specialType":0,"fromFlag":101,"activityId":"","contentId":4659,"cId":"","type":0}
            contentId = jsonObject.has("contentId") ? jsonObject.getString("contentId") : "0";
            contentType = jsonObject.has("contentType") ? jsonObject.getString("contentType") : "0";
            fromFlag = jsonObject.has("fromFlag") ? jsonObject.getString("fromFlag") : "0";
            cId = jsonObject.has("cId") ? jsonObject.getString("cId") : "0";
            id = jsonObject.has("id") ? jsonObject.getString("id") : "0";
            activityId = jsonObject.has("activityId") ? jsonObject.getString("activityId") : "";
            specialType = jsonObject.has("specialType") ? jsonObject.getString("specialType") : "0";
            type = jsonObject.has("type") ? jsonObject.getString("type") : "0";

            if (!StringUtil.isEmpty(contentId)) {
                Content toContent = new Content();
                if (contentId != null) {
                    toContent.setContentId(Integer.parseInt(contentId));
                }
                if (contentType != null) {
                    // column maps to type 7, and we-media opens the media detail by id and
                    // returns, so the sample above opens id 0. Any other text is used as the
                    // numeric type, so "3" gives type 3.
                    switch (contentType) {
                        case "column":
                            toContent.setContentType(7);
                            break;
                        case "we-media":
                            if (id != null) {
                                OpenHandler.openMediaDetail(context, Integer.parseInt(id));
                                return;
                            }
                            break;
                        default:
                            toContent.setContentType(Integer.parseInt(contentType));
                            break;
                    }
                }
                if (fromFlag != null) {
                    toContent.setFromFlag(Integer.parseInt(fromFlag));
                }
                // Empty cId and activityId, as in the sample, leave the id unset; when both are
                // present, activityId overwrites the value taken from cId.
                if (!StringUtil.isEmpty(cId)) {
                    toContent.setId(Integer.parseInt(cId));
                }
                if (!StringUtil.isEmpty(activityId)) {
                    toContent.setId(Integer.parseInt(activityId));
                }
                if (specialType != null) {
                    toContent.setSpecialType(Integer.parseInt(specialType));
                }
                if (type != null) {
                    toContent.setVideo_type(Integer.parseInt(type));
                }
                OpenHandler.openContent(context, toContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***********
     * 加载url
     */
    private void loadUrl(String url) {
        web.loadUrl(url);
    }

    // Reports the page view only when the intent supplied viewPage, passing the last received
    // title and the resume time.
    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(viewPage)) {
            TJAppProviderImplWrap.getInstance().myPageView(viewPage, mWebTitle, inTime);
        }
    }
}
