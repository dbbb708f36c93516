/*
 * Hosts a web page inside a bridge-enabled WebView and lets the page call into the app.
 * initEventAndData wires the title bars, share buttons, JavaScript interfaces and named bridge
 * handlers, then reads the link from the launching intent. If the link needs login and the user is
 * signed out, loading waits for a LoginEvent; otherwise getJimuShareKey fetches a key and loads
 * the link with encrypted member parameters appended. MyWebViewClient pushes finished page URLs
 * onto a stack that notGoBack consumes to steer back navigation, while MyWebChromeClient routes
 * titles, progress, file picking and fullscreen video into the activity.
 */
package com.mivenix.kct.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.base.App;
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.AccountCancelBean;
import com.mivenix.kct.bean.CommonShareable;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.emotionkeyboardview.emotionkeyboardview.KeyboardInfo;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ImageUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.LoginEvent;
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
import com.tj.tjshare.event.NewsDetialEvent;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WebBridgeActivity extends BaseActivityByDust {
    public static final String TAG = "WebBridgeActivity";

    /**
     * Key names inside the plain text that getJimuShareKey encrypts, giving
     * "memberId=<id>&mobilePhone=<phone>".
     */
    private static final String MEMBER_ID = "memberId";
    private static final String MOBILE_PHONE = "mobilePhone";

    @ViewInject(R.id.web_title)
    private TextView titleText;
    @ViewInject(R.id.webview)
    private BridgeWebView web;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.top)
    private View top;
    @ViewInject(R.id.top_transparent)
    private View topTransparent;
    @ViewInject(R.id.line_top)
    private View lineTop;
    @ViewInject(R.id.soft_keyboard)
    private View softKeyboardView;
    private WebSettings settings;

    /**
     * Set in onResume and passed to the page-view report in onStop, so each report carries the
     * time of the latest resume.
     */
    private long inTime;
    /**
     * Kept as a field so notGoBack can read the finished-URL stack held by this client.
     */
    private MyWebViewClient webViewClient;
    /**
     * Page-view name from the intent; a page view is reported in onStop only when it is non-empty.
     */
    private String viewPage;
    /**
     * Set only when loading was deferred for login; onEventMainThread clears it on the first
     * LoginEvent, so at most one deferred load runs.
     */
    private boolean needRefreshAfterLogin = false;

    /**
     * Latest title from onReceivedTitle; used as the share fallback and as the title in the
     * page-view report.
     */
    private String mWebTitle;
    private String mShareContent;
    private String mShareTitle;
    private int isLinkShare;
    private ImageView mBtnShare;
    private ImageView mBtnShareTransparent;
    private FrameLayout mLayout;//video

    /**
     * Non-null while a fullscreen view supplied by the WebView is shown; hideCustomView and
     * showCustomView use it as the "already showing" flag.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * String form of the intent URI; it is the base URL for loading, the host for same-host checks
     * and the link that gets shared.
     */
    private String mLink;
    private KeyboardInfo keyboardInfo;
    /**
     * Value of "data" from the share-key response, used as the AES key; it is empty when the
     * response has no "data" field, and then no encrypted parameter is added.
     */
    private String mJimuShareKey;

    @Override
    protected void initEventAndData() {
        initKeyboardInfo();
        mLayout = findViewById(R.id.fl_video);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShareTransparent = findViewById(R.id.btn_share_transparent);
        // Both share buttons open the same dialog, built from mLink and the share text fallbacks
        // in showShare.
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        mBtnShareTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        // The normal back button goes through the history logic in notGoBack, while the
        // transparent bar's back button closes the screen outright.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        findViewById(R.id.btn_back_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose(v);
            }
        });

        Intent intent = getIntent();
        // Missing share title or content extras stay null and are replaced in showShare by the
        // page title or a fixed default.
        viewPage = getIntent().getStringExtra("viewPage");
        mShareContent = getIntent().getStringExtra("shareContent");
        mShareTitle = getIntent().getStringExtra("shareTitle");
        isLinkShare = intent.getIntExtra("isLinkShare", 0);
        // This visibility only lasts until the hideShare check below, which sets mBtnShare again
        // from the URI.
        mBtnShare.setVisibility(isLinkShare == 0 ? View.GONE : View.VISIBLE);

        // BridgeWebViewClient needs the BridgeWebView it serves, so the client gets the same view
        // it is installed on.
        webViewClient = new MyWebViewClient(web);

        web.setWebViewClient(webViewClient);
        web.setDownloadListener(new WebViewDownloadListener());

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // A marker is added to the end of the existing user-agent string so pages can tell they
        // run inside the app.
        settings.setUserAgentString(settings.getUserAgentString() + "JMForClient");
        // The activity itself is exposed under two JavaScript names, so each @JavascriptInterface
        // method here (setPath, cancelUser, jumpDetail) can be called as video.x() or java.x();
        // the same three are also reachable as bridge handlers below.
        web.addJavascriptInterface(this, "video");
        web.addJavascriptInterface(this, "java");
        web.registerHandler("cancelUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                cancelUser();
            }
        });
        web.registerHandler("setPath", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                setPath(data);
            }
        });
        web.registerHandler("jumpDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jumpDetail(data);
            }
        });

        // The reply does not go through the supplied callback function; the user-info JSON is
        // pushed back by calling the page's own setAppUserInfo handler.
        web.registerHandler("getAppUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String json = UrlHandler.generateUserInfo();
                web.callHandler("setAppUserInfo", json, null);
            }
        });

        // optString returns an empty string for any missing key, so a partial payload still opens
        // the share dialog; malformed JSON is dropped with no feedback.
        web.registerHandler("openShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    String title = object.optString("title");
                    String content = object.optString("content");
                    String url = object.optString("url");
                    String image = object.optString("image");
                    String time = object.optString("time");
                    CommonShareable commonShareable = new CommonShareable(title, content, image, url, time);
                    OpenHandler.openShareDialog(WebBridgeActivity.this, commonShareable, 1);
                } catch (JSONException e) {
                }
            }
        });

        web.registerHandler("broadcastNews", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                broadcastNews(data);
            }
        });
        // Any failure while parsing or opening, not just bad JSON, ends in the same toast.
        web.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    com.tj.tjbase.bean.JSONObject object = new com.tj.tjbase.bean.JSONObject(data);
                    String miniId = object.optString("miniId");
                    String miniPath = object.optString("miniPath");
                    OpenHandler.goToWXMiniProgram(context, miniId, miniPath);
                } catch (Exception e) {
                    ToastUtils.showToast("无法打开小程序");
                }
            }
        });
        // Pinch zoom stays on with the on-screen zoom buttons hidden, and wide-viewport plus
        // overview mode make the page fit the screen width at first.
        settings.setSupportZoom(true);          //支持缩放
        settings.setBuiltInZoomControls(true);  //启用内置缩放装置
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources; the setting only
        // exists from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets page media autoplay without a tap, so video pages can start on their own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { //开启网页自动播放
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());

        // Only image hit types get the dialog and consume the long press by returning true; other
        // targets return false so the WebView's default long-press handling still runs.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = web.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    final String[] items = new String[]{"保存图片到本地"};
                    new AlertDialog.Builder(context)
                            .setItems(items, (dialog, i) -> {
                                final String imageUrl = hitTestResult.getExtra();
                                if (i == 0) {
                                    // Glide fetches the image URL asynchronously; the dialog is
                                    // dismissed and the bitmap saved only once loading succeeds,
                                    // and nothing in this code reacts to a failed load.
                                    GlideApp.with(context)
                                            .asBitmap()
                                            .load(imageUrl)
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    dialog.dismiss();
                                                    ImageUtils.saveImage(resource);
                                                }
                                            });
                                }
                            })
                            .show();
                    return true;
                }
                return false;
            }
        });

        // The launching URI chooses between the normal top bar and the transparent overlay bar,
        // and decides share visibility.
        Uri data = getIntent().getData();
        if (UrlHandler.isHideTopNav(data)) {
            initTopTransparent();
            topTransparent.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
        } else {
            initTop();
            top.setVisibility(View.VISIBLE);
            topTransparent.setVisibility(View.GONE);
        }
        // Share is hidden on first open or when the URI asks for it; the normal button uses
        // INVISIBLE to keep its space in the bar, while the overlay button and divider use GONE.
        boolean hideShare = AppConfigKeep.isFirstOpen(true) || UrlHandler.isHideShare(data);
        mBtnShare.setVisibility(hideShare ? View.INVISIBLE : View.VISIBLE);
        mBtnShareTransparent.setVisibility(hideShare ? View.GONE : View.VISIBLE);
        lineTop.setVisibility(hideShare ? View.GONE : View.VISIBLE);
        if (data != null) {
            mLink = data.toString();
            // For a login-only link with no signed-in user, the method returns before any page
            // loads; once login succeeds, onEventMainThread finishes the job by calling
            // getJimuShareKey.
            if (UrlHandler.isCheckLogin(mLink)) {
                if (!User.isAlreadyLogined()) {
                    needRefreshAfterLogin = true;
                    ToastUtils.showToast("请先登录");
                    OpenHandler.openUserLoginActivity(this);
                    return;
                }
            }
            getJimuShareKey();
        } else {
            showToast("没有可供打开的链接");
            finish();
        }
    }

    private void broadcastNews(String data) {
        AudioPlayerHelper.playFastNews(this, data);
    }

    /**
     * Adds the status-bar height to the bar's top padding, so the bar's background runs under the
     * status bar while its buttons sit below it.
     */
    private void initTop() {
        top.setPadding(top.getPaddingLeft(),
                ImmersionBar.getStatusBarHeight(this)
                , top.getPaddingRight(), top.getPaddingBottom());
    }

    /**
     * The overlay bar is pushed down with a top margin instead; params that are not margin params
     * are wrapped so the margin can be set.
     */
    private void initTopTransparent() {
        ViewGroup.LayoutParams params = topTransparent.getLayoutParams();
        ViewGroup.MarginLayoutParams mp;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            mp = (ViewGroup.MarginLayoutParams) params;
        } else {
            mp = new ViewGroup.MarginLayoutParams(params);
        }
        mp.topMargin = ImmersionBar.getStatusBarHeight(this);
        topTransparent.setLayoutParams(mp);
    }

    private void getJimuShareKey() {
        Api.getJimuShareKey(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    com.mivenix.kct.utils.JSONObject jsonResult = new com.mivenix.kct.utils.JSONObject(result);
                    mJimuShareKey = jsonResult.has("data") ? jsonResult.getString("data") : "";
                    String text = mLink.trim();
                    StringBuilder sb = new StringBuilder(text);
                    int memberId = User.getInstance().getUserId();
                    String mobilePhone = User.getInstance().getPhone();
                    // Picks "&" when the link already has a query string and "?" otherwise, so the
                    // new parameter joins the existing query.
                    sb.append(text.contains("?") ? "&" : "?");

                    StringBuilder orginaText = new StringBuilder();
                    orginaText.append(MEMBER_ID)
                            .append("=").append(memberId)
                            .append("&")
                            .append(MOBILE_PHONE)
                            .append("=").append(mobilePhone == null ? "" : mobilePhone);

                    if (!StringUtil.isEmpty(mJimuShareKey)) {
                        String encryptText = AESUtils.encrypt(orginaText.toString(), mJimuShareKey);
                        sb.append("jimuShareKey").append("=").append(encryptText);
                        Log.e(TAG, "initEventAndData: " + text);
                        loadUrl(UrlHandler.insertHideHeader(sb.toString()));
                    } else {
                        loadUrl(UrlHandler.insertHideHeader(text));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadUrl(UrlHandler.insertHideHeader(mLink.trim()));
                }
            }
        });
    }

    //video
    @JavascriptInterface
    public void setPath(String path) {
        // Called from the page with a video address; an empty one gets a toast and no player
        // opens.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("没有视频地址");
        } else {
            OpenHandler.openVideoPlayer(this, "", path);
        }
    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Only one custom view is shown at a time: a second request is told at once that its view is
     * hidden, and the first one stays on screen.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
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
        setFullScreenMode(true);
    }

    /**
     * Landscape is requested only when entering fullscreen on a URL flagged as landscape video;
     * every other case, including leaving fullscreen, requests portrait. Orientation is set only
     * when it differs from the current request.
     */
    private void setFullScreenMode(boolean isFullScreen) {
        boolean isVideoLandscape = UrlHandler.isLandscapeVideo(web.getUrl());
        //set screen
        if (isFullScreen && isVideoLandscape) {
            int orientation = getRequestedOrientation();
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            int orientation = getRequestedOrientation();
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // set StatusBar
        Window window = getWindow();
        // From Android R the insets controller hides or shows the system bars; older versions
        // toggle FLAG_FULLSCREEN on the window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                if (isFullScreen) {
                    controller.hide(WindowInsets.Type.systemBars());
                } else {
                    controller.show(WindowInsets.Type.systemBars());
                }
            }
        } else {
            if (isFullScreen) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }


    }


    /**
     * Returns false when nothing is shown so onBackPressed carries on normally. mCustomView is
     * cleared before the callback runs, so if the callback leads back into onHideCustomView, this
     * method returns early the second time.
     */
    private boolean hideCustomView() {
        if (mCustomView == null) {
            return false;
        }

        // Hide the custom view.
        mCustomView.setVisibility(View.GONE);
        // Remove the custom view from its container.
        mLayout.removeView(mCustomView);
        mCustomView = null;
        mLayout.setVisibility(View.GONE);
        try {
            // Exceptions from the WebView's callback are ignored so the orientation and system-bar
            // restore below still happens.
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        setFullScreenMode(false);

        return true;
    }

    /**
     * Opens a chooser for any openable file type; the pick comes back in onActivityResult under
     * FILECHOOSER_RESULTCODE and is passed to whichever upload callback is pending.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    private void onClickBack(View v) {
        if (notGoBack()) {
            onBackPressed();
        }

    }

    @Event(R.id.btn_back_transparent)
    private void onClickClose(View v) {
        finish();
    }

    @Event(R.id.btn_refresh)
    private void onClickRefresh(View v) {
        web.reload();
    }

    /**
     * Returns true when the caller should do a normal back (leave the screen) and false when it
     * has already moved the WebView. It pops mFinishUrls, skips the current page, then looks for
     * the newest older finished URL that is still in the WebView history. Popped entries are gone
     * for good, so each back press starts from a shorter stack.
     */
    private boolean notGoBack() {
        if (web == null) {
            return true;
        }
        if (!web.canGoBack()) {
            return true;
        }
        if (webViewClient == null) {
            return true;
        }
        if (webViewClient.mFinishUrls.isEmpty()) {
            return true;
        }
        String page = webViewClient.mFinishUrls.pop();
        String currUrl = web.getUrl();
        // With one entry left: if it is the current page, leave; otherwise reload it with history
        // cleared. Example: stack [A], current X, so A is loaded and the next back press leaves.
        if (webViewClient.mFinishUrls.isEmpty()) {
            if (TextUtils.equals(currUrl, page)) {
                return true;
            } else {
                web.clearHistory();
                loadUrl(page);
                return false;
            }
        }
        // If the top entry is the current page, the target becomes the one below it. Example:
        // stack [A, B, C] with current page C makes B the target.
        if (TextUtils.equals(currUrl, page)) {
            page = webViewClient.mFinishUrls.pop();
        }
        // Searches history backward from the current index. Example: history [A, B, X, C] at index
        // 3 with target B found at 1 moves by -2, skipping X. If the target is not in history,
        // older stack entries are tried until the stack is empty.
        for (; ; ) {
            WebBackForwardList list = web.copyBackForwardList();
            int currIdx = list.getCurrentIndex();
            for (int i = currIdx - 1; i >= 0; i--) {
                WebHistoryItem item = list.getItemAtIndex(i);
                if (TextUtils.equals(item.getUrl(), page)) {
                    web.goBackOrForward(i - currIdx);
                    return false;
                }
            }
            if (webViewClient.mFinishUrls.isEmpty()) {
                return true;
            }
            page = webViewClient.mFinishUrls.pop();
        }
    }

    /**
     * The back key is always consumed here; it falls through to onBackPressed, which may first
     * close a fullscreen video, only when notGoBack finds no page to return to.
     */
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

    @Override
    protected void onDestroy() {
        // Gives back the audio focus that onPause may have requested.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        destroyKeyboardInfo();
        EventBus.getDefault().unregister(this);
        if (web != null) {
            // CookieSyncManager needs createInstance before getInstance. CookieManager is
            // process-wide, so removing all cookies also affects other WebViews in the app. The
            // WebView is then detached from its clients and interfaces and its cache is cleared
            // before it is destroyed.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("video");
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy, and it lets onEventMainThread and
        // ShareActivityClicks receive events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_bridge;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK and RESULT_CANCELED answer the pending callbacks; each callback is nulled
        // once answered, so it gets a single reply. Any other result code leaves them pending.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILECHOOSER_RESULTCODE:

                    if (null != uploadFile) {
                        // Inside this branch the result code is already OK, so a null Intent is
                        // the only thing that yields a null Uri; for the array callback that
                        // becomes a one-element array holding null.
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }

                    if (null != uploadFiles) {
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;

                default:
                    break;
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

    /**
     * Nothing is shared until a link exists. Title order: the intent's share title, then the page
     * title, then a fixed default; content uses the intent's share content first, then the same
     * fallbacks. Example: no extras and page title "T" give "T" for both. The shared URL is always
     * mLink, not the page currently shown.
     */
    private void showShare() {
        if (mLink == null) {
            return;
        }
        String title;
        if (!TextUtils.isEmpty(mShareTitle)) {
            title = mShareTitle;
        } else if (!TextUtils.isEmpty(mWebTitle)) {
            title = mWebTitle;
        } else {
            title = "极目新闻";
        }
        String content;
        if (!TextUtils.isEmpty(mShareContent)) {
            content = mShareContent;
        } else if (!TextUtils.isEmpty(mWebTitle)) {
            content = mWebTitle;
        } else {
            content = "极目新闻";
        }
        ShareableImpl shareable = new ShareableImpl(title, content, "", mLink);
        OpenHandler.openShareDialog(context, shareable, 2);
    }

    /**
     * Two pending upload callbacks, one for the single-Uri openFileChooser form and one for the
     * Uri-array onShowFileChooser form.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    public static final int FILECHOOSER_RESULTCODE = 111;

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);
            // Null titles are ignored, so an earlier title stays in place for sharing and
            // page-view reporting.
            if (titleText != null && title != null) {
                mWebTitle = title;
                titleText.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * These openFileChooser overloads are not overrides; older WebView versions look up
         * methods with these signatures. All three store the callback and open the same chooser.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

            Log.i("test", "openFileChooser 1");
            uploadFile = uploadMsg;
            openFileChooseProcess();

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            Log.i("test", "openFileChooser 2");
            uploadFile = uploadMsg;
            openFileChooseProcess();

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            Log.i("test", "openFileChooser 3");
            uploadFile = uploadMsg;
            openFileChooseProcess();

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            // Returning true tells the WebView this code will reply through filePathCallback,
            // which onActivityResult does.
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            hideCustomView();
        }


    }

    /**
     * mFinishUrls records every finished page except share pages, with consecutive duplicates
     * dropped. Example: finishes of A, A, B give [A, B]. notGoBack reads this stack to pick back
     * targets.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        private final Stack<String> mFinishUrls = new Stack<>();

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            // Fades the progress bar in over 300 ms at each page start; onCustomPageFinished fades
            // it out over 500 ms and then hides it.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onCustomPageFinished(final WebView view, final String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

            String title = view.getTitle();
            Log.i(TAG, "onPageFinished title: " + title + " url:" + url);
            if (titleText != null && !TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            super.onCustomPageFinished(view, url);
            // Pages whose URL contains either share-page path are left out of the stack, so back
            // navigation never lands on them.
            if (url.contains("/jmythshare/#/index_share")) {
                return;
            }
            if (url.contains("/hbrbsharenew/index_share/")) {
                return;
            }
            if (mFinishUrls.isEmpty()) {
                mFinishUrls.push(url);
            } else {
                if (!TextUtils.equals(mFinishUrls.peek(), url)) {
                    mFinishUrls.push(url);
                }
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * Checks run in order and the first match wins. The first prefixes go to an external app,
         * with an install prompt if it is missing; "baiduboxapp:" links are consumed and do
         * nothing; OpenHandler may route the URL in-app; same-host http links load here with
         * insertHideHeader; other http or non-http scheme links go to an external app; anything
         * left falls to the bridge client.
         */
        @Override
        protected boolean onCustomShouldOverrideUrlLoading(WebView view, String url) {
            final Activity context = WebBridgeActivity.this;
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(WebBridgeActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
                return true;
            } else if (url.startsWith("baiduboxapp:")) {
                return true;
            } else if (OpenHandler.openContent(context, url)) {
                return true;
            } else if (isAvaiableUrl(url) && UrlHandler.isSameHost(mLink.trim(), url)) {
                String loadUrl = UrlHandler.insertHideHeader(url);
                web.loadUrl(loadUrl);
                return true;
            } else if (isAvaiableUrl(url) || UrlHandler.isSchemeUriNotHttp(url)) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {

                }
                return true;
            } else {
                return super.onCustomShouldOverrideUrlLoading(view, url);
            }
        }
    }

    /**
     * On success with suc == 1 it logs out, blanks the stored phone and tokens, clears both user
     * stores, broadcasts the logged-out state and closes this screen. The server message is
     * toasted whether or not suc is 1, and a null parse result shows nothing.
     */
    @JavascriptInterface
    public void cancelUser() {
        showOperateLoading("正在注销...");
        BaseAuthTokenApi.accountCancel(new AuthTokenObserver() {
            @Override
            public void onSuccess(String response) {
                dismissOperateLoading();
                Gson gson = new Gson();
                AccountCancelBean accountCancelBean = gson.fromJson(response, AccountCancelBean.class);
                if (accountCancelBean != null) {
                    if (accountCancelBean.getSuc() == 1) {
                        User.logout(WebBridgeActivity.this);
                        SPUtils.put(App.getInstance(), "user_phone_jimu_news_integration", "");
                        SPUtils.put(App.getInstance(), "user_access_token_jimu_news_integration", "");
                        SPUtils.put(App.getInstance(), "user_refresh_token_jimu_news_integration", "");
                        User.getInstance().clearUserInfo();
                        new SharedUser(App.getInstance()).clearUserInfo();
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
                        finish();
                    }
                    ToastUtils.showToast(accountCancelBean.getMessage());

                }
            }

            @Override
            public void onFailure(Throwable err) {
                dismissOperateLoading();
                ToastUtils.showToast("网络异常，请稍后重试！");
            }
        });

    }

    /**
     * Builds a Content object from the page's JSON. Missing keys default to "0" (activityId to
     * null), so those null checks always pass. "column" maps to content type 7, and "we-media"
     * opens a media detail by id and returns early. Any non-numeric value throws
     * NumberFormatException, which is caught, so nothing opens.
     */
    @JavascriptInterface
    public void jumpDetail(final String data) {

        Log.e("JavaScriptObject", data);

        try {
            JSONObject jsonObject = JsonParser.filterData(data);
            String contentId = jsonObject.has("contentId") ? jsonObject.getString("contentId") : "0";
            String contentType = jsonObject.has("contentType") ? jsonObject.getString("contentType") : "0";
            String fromFlag = jsonObject.has("fromFlag") ? jsonObject.getString("fromFlag") : "0";
            String cId = jsonObject.has("cId") ? jsonObject.getString("cId") : "0";
            String id = jsonObject.has("id") ? jsonObject.getString("id") : "0";
            String activityId = jsonObject.has("activityId") ? jsonObject.getString("activityId") : null;
            String specialType = jsonObject.has("specialType") ? jsonObject.getString("specialType") : "0";
            String type = jsonObject.has("type") ? jsonObject.getString("type") : "0";

            if (!StringUtil.isEmpty(contentId)) {
                Content content = new Content();
                if (contentId != null) {
                    content.setContentId(Integer.parseInt(contentId));
                }
                if (contentType != null) {
                    switch (contentType) {
                        case "column": //单图栏目
                            content.setContentType(7);
                            break;
                        case "we-media": //自媒体
                            if (id != null) {
                                OpenHandler.openMediaDetail(context, Integer.parseInt(id));
                                return;
                            }
                            break;
                        default:
                            content.setContentType(Integer.parseInt(contentType));
                    }
                }
                if (fromFlag != null) {
                    content.setFromFlag(Integer.parseInt(fromFlag));
                }
                if (!StringUtil.isEmpty(cId)) {
                    content.setId(Integer.parseInt(cId));
                }
                // activityId is applied after cId, so it wins. Example:
                // {"contentId":"12","contentType":"column","cId":"5","activityId":"9"} gives
                // content id 12, type 7, id 9.
                if (!StringUtil.isEmpty(activityId)) {
                    content.setId(Integer.parseInt(activityId));
                }
                if (specialType != null) {
                    content.setSpecialType(Integer.parseInt(specialType));
                }
                if (type != null) {
                    content.setVideo_type(Integer.parseInt(type));
                }

                OpenHandler.openContent(context, content);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }


    }


    private void loadUrl(String url) {
        web.loadUrl(url);
    }

    /**
     * Reports the page view with the latest title and the time of the last onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!TextUtils.isEmpty(viewPage)) {
            TJAppProviderImplWrap.getInstance().myPageView(viewPage, mWebTitle, inTime);
        }
    }

    @Override
    public void onBackPressed() {
        // A showing fullscreen video takes the first back press; only a later press leaves the
        // screen.
        if (hideCustomView()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Cancelling login on a login-only link closes the screen whether or not a load is pending.
     * Otherwise the event matters only when a load was deferred: the flag is cleared, and the page
     * loads only for a successful LOGIN.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent msg) {
        if (UrlHandler.isCheckLogin(mLink) && msg.state == LoginEvent.LOGIN_CANCEL) {
            finish();
            return;
        }
        if (!needRefreshAfterLogin)
            return;
        needRefreshAfterLogin = false;

        if (msg.state == LoginEvent.LOGIN) {
            getJimuShareKey();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent event) {
        // Only share events of type 2 are handled; their link is copied to the clipboard and a
        // short confirmation is shown.
        if (event != null && event.getType() == 2) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(event.getLink());
            Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each download is passed to the system as an ACTION_VIEW intent and this screen then closes;
     * if that start throws, the error is only printed and the screen stays open.
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * The spacer view takes the keyboard's height difference, so page content is not hidden behind
     * the keyboard, and the page is told the state through webViewWindowChange ("2" for shown, "1"
     * for hidden). Listening starts here and stops in destroyKeyboardInfo from onDestroy.
     */
    private void initKeyboardInfo() {
        keyboardInfo = KeyboardInfo.from(this);
        keyboardInfo.setOnKeyboardChangeListener(new KeyboardInfo.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardStateChanged(boolean shown, int heightDiff) {
                //键盘弹出状态更新键盘View高度
                ViewGroup.LayoutParams params = softKeyboardView.getLayoutParams();
                params.height = heightDiff;
                softKeyboardView.setLayoutParams(params);

                //JS修改页面高度
                web.callHandler("webViewWindowChange", shown ? "2" : "1", null);

            }
        });
        keyboardInfo.startListening();
    }

    private void destroyKeyboardInfo() {
        if (keyboardInfo != null) {
            keyboardInfo.stopListening();
            keyboardInfo = null;
        }
    }

    /**
     * Set only between onPause and the next onResume or onDestroy, while this screen holds
     * transient audio focus.
     */
    private AudioManager audioManager;
    private OnAudioFocusChangeListener listener;

    /**
     * The listener ignores every focus change; it only exists so the focus request can be made and
     * later abandoned.
     */
    private static class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    }

    @Override
    protected void onResume() {
        inTime = System.currentTimeMillis();
        // Releases the focus held since the last onPause before the screen becomes active again.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Requesting transient music focus while paused asks other audio to pause briefly; the
        // manager and listener are kept so onResume or onDestroy can abandon this exact request.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        listener = new OnAudioFocusChangeListener();
        audioManager.requestAudioFocus(listener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

}
