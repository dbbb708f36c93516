/*
 * Opens the web page carried by a serialized Content extra in a BridgeWebView and connects it to
 * native features. initEventAndData reads the intent extras, wires the clients, registers the JS
 * bridge handlers and configures WebSettings. It then either sends the user to login or calls
 * Api.getJimuShareKey, whose success callback runs loadData to build and load the final URL.
 * MyWebViewClient records finished page URLs in a stack that notGoBack consumes to decide whether
 * back steps within the page or closes the screen. Fullscreen video goes through a custom view in
 * mLayout, and file-chooser callbacks wait in fields until onActivityResult resolves them.
 * EventBus is registered in onCreate and unregistered in onDestroy, and it delivers login and
 * share events.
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
import com.mivenix.kct.base.GlideApp;
import com.mivenix.kct.bean.CommonShareable;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.hepler.AudioPlayerHelper;
import com.mivenix.kct.hepler.ShareUrlHandler;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.emotionkeyboardview.emotionkeyboardview.KeyboardInfo;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ImageUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.safetyapi.aesutil.AESUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.tj.tjshare.event.NewsDetialEvent;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WebBridgeLinkActivity extends BaseActivityByDust {

    public static final String TAG = "WebActivity";

    /**
     * Injected from the webview layout id. Every bridge handler, client and navigation method in
     * this class works on this one instance.
     */
    @ViewInject(R.id.webview)
    private BridgeWebView web;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    public static String EXTRA_ID = "id";
    public static String EXTRA_fromFlag = "fromFlag";
    public static String EXTRA_cId = "cId";
    /**
     * The extra under this key holds the serialized Content whose link URL is the page to open.
     * Its title also fills the title bar.
     */
    public static String EXTRA_Content = "out_link";
    public static String EXTRA_ISLINKSHARE = "isLinkShare";

    /**
     * Request code for the file picker. onActivityResult hands a picked file to the page only for
     * results that carry this code.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    /**
     * Holds the pending single-Uri callback from the openFileChooser overloads. uploadFiles holds
     * the array callback from onShowFileChooser. Each is answered once and then set to null.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Kept as a field so that notGoBack can read and pop its mFinishUrls stack.
     */
    private MyWebViewClient webViewClient;
    private WebSettings settings;
    private JSBridgeInterface bridge;

    @ViewInject(R.id.top)
    private View top;
    @ViewInject(R.id.top_transparent)
    private View topTransparent;
    @ViewInject(R.id.web_title)
    private TextView titleText;

    @ViewInject(R.id.line_top)
    private View lineTop;

    private int id;
    private int cId;
    private int fromFlag;
    /**
     * The share buttons can show only when this extra equals 1.
     */
    private int isLinkShare;
    private Content content;

    @ViewInject(R.id.soft_keyboard)
    private View softKeyboardView;
    /**
     * Watches the soft keyboard and resizes softKeyboardView to its height.
     */
    private KeyboardInfo keyboardInfo;

    private ImageView mBtnShare;
    private ImageView mBtnShareTransparent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister call in onDestroy. Without it, the login and
        // share @Subscribe methods below never receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEventAndData() {
        initKeyboardInfo();
        mBtnShare = findViewById(R.id.btn_share);
        mBtnShareTransparent = findViewById(R.id.btn_share_transparent);
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare(v);
            }
        });
        mBtnShareTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare(v);
            }
        });
        // The normal back button steps back through page history via onClickBack. The transparent
        // bar's back button instead finishes the activity at once.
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
        // Container that holds the page's fullscreen custom view, such as a playing video.
        mLayout = findViewById(R.id.fl_video);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        cId = getIntent().getIntExtra(EXTRA_cId, 0);
        isLinkShare = getIntent().getIntExtra(EXTRA_ISLINKSHARE, 0);
        // Can be null. getLinkUrl then returns an empty string, and the check further down shows a
        // toast and finishes.
        content = (Content) getIntent().getSerializableExtra(EXTRA_Content);
        webViewClient = new MyWebViewClient(web);
        web.setWebViewClient(webViewClient);

        web.setDownloadListener(new WebViewDownloadListener());
        // Only image hit types consume the long press. Returning false for anything else leaves
        // the WebView's default long-press handling in place.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                WebView.HitTestResult hitTestResult = web.getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                    // The list has a single item, so which == 0 is the only choice. Glide loads
                    // the image URL from the hit test as a Bitmap, and the dialog closes and the
                    // image is saved only once the bitmap is ready.
                    new AlertDialog.Builder(context).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {

                        String url = hitTestResult.getExtra();
                        if (which == 0) {
                            GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    dialog.dismiss();
                                    ImageUtils.saveImage(resource);
                                }
                            });
                        }
                    }).show();
                    return true;
                }
                return false;
            }
        });

        // One JSBridgeInterface instance serves two paths: page script reaches it as the window
        // object named java, and the jumpDetail bridge handler below reuses it.
        bridge = new JSBridgeInterface();
        web.addJavascriptInterface(bridge, "java");

        // The reply does not go through the CallBackFunction. Instead the user info is pushed into
        // the page's own setAppUserInfo handler, so the page must register that name to receive
        // it.
        web.registerHandler("getAppUserInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String userInfo = UrlHandler.generateUserInfo();
                web.callHandler("setAppUserInfo", userInfo, null);
            }

        });

        web.registerHandler("jumpDetail", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (bridge != null) {
                    bridge.jumpDetail(data);
                }
            }

        });

        // optString gives an empty string for any missing field. Malformed JSON is caught and
        // ignored, so no dialog opens. The share type passed is 1, whereas the toolbar share
        // button passes 2.
        web.registerHandler("openShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    String title = json.optString("title");
                    String content = json.optString("content");
                    String url = json.optString("url");
                    String image = json.optString("image");
                    String time = json.optString("time");
                    OpenHandler.openShareDialog(WebBridgeLinkActivity.this, new CommonShareable(title, content, image, url, time), 1);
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

        // Parses with the tjbase JSONObject and hands miniId and miniPath to OpenHandler. Any
        // exception, including a parse failure, is swallowed.
        web.registerHandler("launchWXMini", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    com.tj.tjbase.bean.JSONObject json = new com.tj.tjbase.bean.JSONObject(data);
                    String miniId = json.optString("miniId");
                    String miniPath = json.optString("miniPath");
                    OpenHandler.goToWXMiniProgram(context, miniId, miniPath);
                } catch (Exception e) {
                }
            }
        });

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        //support zoom
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Appends JMForClient directly to the end of the default user agent string. Pages can test
        // for this marker to know they run inside the app.
        String ua = settings.getUserAgentString() + "JMForClient";
        settings.setUserAgentString(ua);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        // Compatibility mode lets some http subresources load inside https pages. The call exists
        // from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false); //视频不需要手势自动播放
        }
        settings.setBlockNetworkImage(false); //不阻止网络图片加载
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(myWebChromeClient);

        id = getIntent().getIntExtra(EXTRA_ID, 0);
        String url = getLinkUrl();
        //根据链接决定是否隐藏顶部栏，使用透明的Bar
        if (UrlHandler.isHideTopNav(url)) {
            initTopTransparent();
            topTransparent.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
        } else {
            initTop();
            top.setVisibility(View.VISIBLE);
            topTransparent.setVisibility(View.GONE);
        }

        // The share buttons are hidden if any one condition holds. For example, with isLinkShare =
        // 0 they stay hidden whatever the URL says. The normal button becomes INVISIBLE and keeps
        // its space in the bar, while the transparent one becomes GONE.
        boolean shareViewNotNeedShow = AppConfigKeep
                .isFirstOpen(true)
                || isLinkShare != 1
                || UrlHandler.isHideShare(url);

        mBtnShare.setVisibility(shareViewNotNeedShow ? View.INVISIBLE : View.VISIBLE);
        mBtnShareTransparent.setVisibility(shareViewNotNeedShow ? View.GONE : View.VISIBLE);
        lineTop.setVisibility(shareViewNotNeedShow ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(url)) {
            // 拦截未登录判断
            if (UrlHandler.isCheckLogin(url) && !User.isAlreadyLogined()) {
                needRefreshAfterLogin = true;
                ToastUtils.showToast("请先登录");
                OpenHandler.openUserLoginActivity(this);
                return;
            }
            // Loading is deferred: only the success callback of this request calls loadData.
            getJimuShareKey();
        } else {
            showToast("没有可供打开的链接");
            finish();
        }
    }

    private void broadcastNews(String data) {

        // Passes the raw bridge payload unchanged to the audio helper.
        AudioPlayerHelper.playFastNews(this, data);

    }

    private String getLinkUrl() {
        // Returns an empty string when no Content extra was passed.
        return content != null ? content.getLinkUrl() : "";
    }

    /**
     * 适配沉浸式状态栏
     */
    private void initTop() {
        // Top padding equal to the status bar height keeps the bar's content below an immersive
        // status bar.
        top.setPadding(
                top.getPaddingLeft(),
                ImmersionBar.getStatusBarHeight(this),
                top.getPaddingRight(),
                top.getPaddingBottom());
    }

    private void initTopTransparent() {
        // The transparent bar is pushed down with a top margin rather than padding. If its layout
        // params do not support margins, they are wrapped in MarginLayoutParams first.
        ViewGroup.LayoutParams lp = topTransparent.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }
        mlp.topMargin = ImmersionBar.getStatusBarHeight(this);
        topTransparent.setLayoutParams(mlp);
    }

    /**
     * A download is handed to whatever app handles ACTION_VIEW for the URL. The user agent, MIME
     * type and length are ignored. Any failure, such as no matching app, is printed and dropped.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-null exactly while a fullscreen custom view is shown. showCustomView and hideCustomView
     * keep it in step with mLayout.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout mLayout;

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(WebBridgeLinkActivity.TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Drives the progress bar that MyWebViewClient fades in when a page starts and hides
            // when it finishes.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
            Log.i("test", "openFileChooser 2");
            uploadFile = uploadMsgs;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        /**
         * Returning true tells the WebView that uploadFiles will be answered later, in
         * onActivityResult. fileChooserParams is ignored, and the picker always accepts any type.
         */
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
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

    class MyWebViewClient extends BridgeWebViewClient {
        /**
         * Stack of finished page URLs. onCustomPageFinished pushes onto it and notGoBack pops from
         * it. It acts as this screen's own history, alongside the WebView's back/forward list.
         */
        private final Stack<String> mFinishUrls = new Stack<>();

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(WebBridgeLinkActivity.TAG, "onPageStarted " + url);
            // Fades the progress bar in over 300 ms at each page start.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation am = new AlphaAnimation(0.0f, 1.0f);
            am.setDuration(300);
            progressBar.startAnimation(am);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onCustomPageFinished(WebView webView, String s) {
            // Fades out over 500 ms and then hides the bar. The final fade frames may not be seen,
            // because the view is set to GONE straight away.
            AlphaAnimation am = new AlphaAnimation(1.0f, 0.0f);
            am.setDuration(500);
            progressBar.startAnimation(am);
            progressBar.setVisibility(View.GONE);
            String title = webView.getTitle();
            Log.i(WebBridgeLinkActivity.TAG, "onPageFinished title: " + title + " url:" + s);
            super.onCustomPageFinished(webView, s);
            // Finishes on these two share index paths are never recorded, so back navigation skips
            // them.
            if (s.contains("/jmythshare/#/index_share")) {
                //不做处理
            } else if (s.contains("/hbrbsharenew/index_share/")) {
                //不做处理
            } else {
                if (mFinishUrls.isEmpty()) {
                    mFinishUrls.push(s);
                    if (s.contains("#")) {
                        web.reload();
                    }
                } else {
                    String lastUrl = mFinishUrls.peek();
                    if (TextUtils.equals(s, lastUrl)) {
                        //一样
                    } else {
                        if (s.startsWith(lastUrl)) {
                            if (ShareUrlHandler.isSharePointUrl(s)) {
                                mFinishUrls.pop();
                            }
                            mFinishUrls.push(s);
                            if (s.contains("#")) {
                                web.reload();
                            }
                        } else {
                            mFinishUrls.push(s);
                            if (s.contains("#")) {
                                web.reload();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        /**
         * Checks run in order and the first match wins. A return of true means the WebView does
         * not load the URL itself.
         */
        @Override
        protected boolean onCustomShouldOverrideUrlLoading(WebView view, String url) {
            final Activity context = WebBridgeLinkActivity.this;
            // Payment app scheme URLs are handed to the system. If no app takes them, a dialog
            // offers to open the app's download page. The URL is consumed in both cases.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(WebBridgeLinkActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            }).setNegativeButton("取消", null).create().show();
                }
                return true;
            }
            //拦截 baiduboxapp 跳转
            if (url.startsWith("baiduboxapp:")) {
                return true;
            }
            //应用内地址
            if (OpenHandler.openContent(context, url)) {
                return true;
            }
            //本站 http https
            if (isAvaiableUrl(url) && UrlHandler.isSameHost(getLinkUrl(), url)) {
                String tempUrl = UrlHandler.insertHideHeader(url);
                web.loadUrl(tempUrl);
                return true;
            }
            //其他网站、其他应用
            if (isAvaiableUrl(url) || UrlHandler.isSchemeUriNotHttp(url)) {
                try {
                    final Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {

                }
                return true;
            }
            // Anything else falls through to BridgeWebViewClient's own handling.
            return super.onCustomShouldOverrideUrlLoading(view, url);
        }
    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return (url.startsWith("http") ||
                url.startsWith("https"));
    }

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

        // Entering fullscreen also hides the system bars and may rotate the screen. See
        // setFullScreenMode.
        setFullScreenMode(true);
    }

    /**
     * 设置全屏
     */
    private void setFullScreenMode(boolean vertical) {
        // The flag means entering (true) or leaving (false) fullscreen. Landscape is requested
        // only when entering on a URL that UrlHandler marks as a landscape video, so leaving
        // always returns to portrait. Orientation is changed only if it differs from the current
        // one.
        String url = web.getUrl();
        boolean isVideo = UrlHandler.isLandscapeVideo(url);
        if (vertical && isVideo) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        Window window = getWindow();
        // On API 30 and above, system bars are toggled through WindowInsetsController. Older
        // versions use FLAG_FULLSCREEN instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                if (vertical) {
                    insetsController.hide(WindowInsets.Type.systemBars());
                } else {
                    insetsController.show(WindowInsets.Type.systemBars());
                }
            }
        } else {
            if (vertical) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    /**
     * Returns false when no custom view is shown, which lets onBackPressed continue. The field is
     * cleared before the callback runs, so a nested onHideCustomView caused by that callback finds
     * nothing left to hide. Callback exceptions are swallowed.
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
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception e) {
        }
        // Show the content view.
        setFullScreenMode(false);
        return true;
    }

    private void openFileChooseProcess() {
        // Opens a system chooser for any openable file. The result comes back to onActivityResult
        // under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    private void onClickBack(View view) {
        // Leaves the page only when notGoBack reports that no in-page step was taken.
        // onBackPressed then first closes any fullscreen view.
        if (notGoBack()) {
            onBackPressed();
        }
    }


    @Event(R.id.btn_back_transparent)
    private void onClickClose(View view) {
        finish();
    }

    @Event(R.id.refresh_web_bridge)
    private void onClickRefresh(View view) {
        web.reload();
    }

    /**
     * Returns true when the screen itself should handle back. Returns false when it has already
     * navigated inside the WebView, either by stepping back in history or by reloading an older
     * URL. It pops mFinishUrls as it goes, so each call uses up the entries it passes over.
     */
    private boolean notGoBack() {
        if (!web.canGoBack()) {
            return true;
        }

        if (webViewClient == null) {
            return true;
        }

        if (webViewClient.mFinishUrls.isEmpty()) {
            return true;
        }

        // The top entry is normally the page now shown.
        String backUrl = webViewClient.mFinishUrls.pop();
        String curUrl = web.getUrl();

        // This was the only entry. If it is the current page, back leaves the screen. Otherwise
        // the history is cleared and that URL is loaded fresh.
        if (webViewClient.mFinishUrls.isEmpty()) {
            if (TextUtils.equals(curUrl, backUrl)) {
                return true;
            }
            web.clearHistory();
            loadUrl(backUrl);
            return false;
        }

        // The popped entry is the current page, so the previous entry becomes the target.
        if (TextUtils.equals(curUrl, backUrl)) {
            backUrl = webViewClient.mFinishUrls.pop();
        }

        // Searches the WebView history backwards from the current index for the target. For
        // example, stack [A, B, C] with C current: C and then B are popped, B is found at index 1
        // of 2, and goBackOrForward(-1) runs, leaving [A]. If the target is not found, older stack
        // entries are tried until the stack empties.
        while (true) {
            WebBackForwardList websitName = web.copyBackForwardList();
            int index = websitName.getCurrentIndex();
            for (int i = index - 1; i >= 0; i--) {
                String url = websitName.getItemAtIndex(i).getUrl();
                if (TextUtils.equals(url, backUrl)) {
                    web.goBackOrForward(i - index);
                    return false;
                }
            }
            if (webViewClient.mFinishUrls.isEmpty()) {
                return true;
            }
            backUrl = webViewClient.mFinishUrls.pop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. It either steps back inside the page or goes
        // through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (notGoBack()) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Event(R.id.btn_share)
    private void onClickShare(View view) {
        // Shares the Content from the intent with share type 2. Without a Content, the tap does
        // nothing.
        if (content == null) {
            return;
        }
        OpenHandler.openShareDialog(this, content, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode. requestCode is checked only for RESULT_OK, so a cancelled
        // result answers any pending callback with null. Only the single Uri from getData is
        // delivered, even to the array callback. Each callback is nulled after its one answer.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode != FILECHOOSER_RESULTCODE) {
                    return;
                }
                if (null != uploadFile) {
                    if (data == null || resultCode != Activity.RESULT_OK) {
                        uploadFile.onReceiveValue(null);
                        uploadFile = null;
                    } else {
                        Uri result = data.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                }
                if (null != uploadFiles) {
                    if (data == null || resultCode != Activity.RESULT_OK) {
                        uploadFiles.onReceiveValue(null);
                        uploadFiles = null;
                    } else {
                        Uri result = data.getData();
                        uploadFiles.onReceiveValue(new Uri[]{result});
                        uploadFiles = null;
                    }
                }
                break;
            case RESULT_CANCELED:
                if (null != uploadFile) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            default:
                break;
        }

    }

    /**
     * Query parameter names used inside the encrypted payload that loadData builds.
     */
    private static final String MEMBER_ID = "memberId";
    private static final String MOBILE_PHONE = "mobilePhone";
    // 记录是否是登录后需要重新加载数据
    private boolean needRefreshAfterLogin = false;

    private void loadData() {

        String url = getLinkUrl();
        StringBuilder builder = new StringBuilder(url);

        int memberId = User.getInstance().getUserId();
        String phone = User.getInstance().getPhone();

        builder.append(url.contains("?") ? "&" : "?"); // 避免url已带?
        StringBuilder sb = new StringBuilder();
        sb.append(MEMBER_ID)
                .append("=")
                .append(memberId)
                .append("&")
                .append(MOBILE_PHONE)
                .append("=")
                .append(phone == null ? "" : phone);

        if (!StringUtil.isEmpty(mJimuShareKey)) {
            String keyWithParams = AESUtils.encrypt(sb.toString(), mJimuShareKey);
            builder.append("jimuShareKey")
                    .append("=")
                    .append(keyWithParams);
            String json = builder.toString();
            Log.e(TAG, "initEventAndData: " + json);
            loadUrl(UrlHandler.insertHideHeader(json));
        } else {
            loadUrl(UrlHandler.insertHideHeader(url));
        }

        // The title bar keeps its layout text unless the Content has a title.
        if (!TextUtils.isEmpty(content.getTitle())) {
            titleText.setText(content.getTitle());
        }
    }

    private String mJimuShareKey;

    /**
     * The share key comes from the data field of the response, or is empty if that field is
     * missing. On a parse failure the previous key stays, which is null on the first call, and the
     * page still loads. loadData runs only from onSuccess.
     */
    private void getJimuShareKey() {
        Api.getJimuShareKey(new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                com.mivenix.kct.utils.JSONObject json = null;
                try {
                    json = new com.mivenix.kct.utils.JSONObject(s);
                    mJimuShareKey = json.has("data") ? json.getString("data") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadData();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_bridge_link;
    }

    @Override
    protected void onDestroy() {
        // Releases any audio focus still held since onPause.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        destroyKeyboardInfo();
        EventBus.getDefault().unregister(this);
        // CookieManager is process-wide, so removing all cookies here clears them for every
        // WebView in the app. The clients are detached and JavaScript is turned off before
        // destroy, so no callback reaches this finishing activity.
        if (web != null) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);

            web.destroy();
        }
        super.onDestroy();
    }

    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected void onPause() {

        //注册AudioFocusChangeListener

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Creates a listener that ignores every focus change, used only to hold the focus request.
        listener = new OnAudioFocusChangeListener();

        //暂时获取音频焦点
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        super.onPause();
        if (web != null) {
            web.onPause();
        }
    }

    private static class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    }

    @Override
    protected void onResume() {

        // Audio focus taken in onPause is given back before the WebView resumes.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }

        super.onResume();
        if (web != null) {
            web.onResume();
        }
    }

    private void loadUrl(String url) {
        web.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video. Only when no custom view is shown does the normal
        // back behaviour run.
        if (hideCustomView()) {
            return;
        }
        super.onBackPressed();
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // 当前页面是Check登录的，取消登录时关闭当前页面
        if (UrlHandler.isCheckLogin(getLinkUrl()) && event.state == LoginEvent.LOGIN_CANCEL) {
            finish();
        } else {
            if (!needRefreshAfterLogin) {
                return;
            }
            needRefreshAfterLogin = false;
            if (event.state == LoginEvent.LOGIN) {
                // 刷新
                getJimuShareKey();
            }
        }
    }


    /**
     * When called from page script through addJavascriptInterface, jumpDetail runs on a WebView
     * background thread rather than the main thread.
     */
    private class JSBridgeInterface {

        @JavascriptInterface
        public void jumpDetail(String data) {
            try {
                com.mivenix.kct.utils.JSONObject json = new com.mivenix.kct.utils.JSONObject(data);
                // Both keys must be present and readable as ints. If either is missing, nothing
                // opens, and a bad value is caught as a JSONException.
                if (json.has("contentId") && json.has("contentType")) {
                    int contentId = json.getInt("contentId");
                    int contentType = json.getInt("contentType");
                    OpenHandler.openContentByTypeAndId(context, contentId, contentType);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent newsDetialEvent) {
        if (newsDetialEvent == null) {
            return;
        }
        // Only type 2 is handled: the event's link is copied to the clipboard. Other event types
        // are ignored.
        if (newsDetialEvent.getType() == 2) {
            //复制
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(newsDetialEvent.getLink());
            Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    private void initKeyboardInfo() {
        // Keeps the softKeyboardView spacer as tall as the soft keyboard, so page content stays
        // above it. Listening starts in initEventAndData and stops in onDestroy via
        // destroyKeyboardInfo.
        keyboardInfo = KeyboardInfo.from(this);
        keyboardInfo.setOnKeyboardChangeListener(new KeyboardInfo.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyboardStateChanged(boolean sbShown, int sbHeight) {
                ViewGroup.LayoutParams layoutParams = softKeyboardView.getLayoutParams();
                layoutParams.height = sbHeight;
                softKeyboardView.setLayoutParams(layoutParams);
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
}
