/*
 * Shows a server-configured external link inside an embedded WebView. Startup first asks for a
 * share key and then, whether that succeeds or fails, fetches the link content by id, appends an
 * AES-encrypted member id and phone when a key exists, and loads the page. MyWebViewClient records
 * finished page URLs on a stack, and notGoBack uses that stack so the back button and back key
 * jump to recorded pages instead of stepping through every history entry. The chrome client
 * handles progress, file choosing (finished in onActivityResult) and full-screen video in
 * fl_video, while onPause and onResume take and return audio focus.
 */
package com.mivenix.kct.ui.web;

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
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.ShareUrlHandler;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.safetyapi.aesutil.AESUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.UrlHandler;

import java.util.Stack;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WebLinkActivity extends BaseActivityByDust {
    /**
     * Query parameter names used to build the plaintext that loadData encrypts with mJimuShareKey.
     */
    private static final String MOBILE_PHONE = "mobilePhone";

    private static final String MEMBER_ID = "memberId";
    /**
     * Set by getJimuShareKey before loadData runs; null or empty makes loadData load the link
     * without the jimuShareKey parameter.
     */
    private String mJimuShareKey;

    /**
     * Intent extra keys; initEventAndData reads each with a default of 0 when absent.
     */
    public static String EXTRA_ID = "id";
    public static String EXTRA_fromFlag = "fromFlag";
    public static String EXTRA_cId = "cId";
    public static String EXTRA_ISLINKSHARE = "isLinkShare";
    private int id;
    private int fromFlag;
    private int cId;
    private int isLinkShare;

    /**
     * Request code passed to startActivityForResult in openFileChooseProcess and matched again in
     * onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    public static final String TAG = "WebActivity";
    private ImageView mBtnShare;

    @ViewInject(R.id.web_title)
    private TextView titleText;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.loading_layout)
    private LinearLayout loadingLayout;

    @ViewInject(R.id.webview)
    private WebView web;

    private WebSettings settings;
    private MyWebViewClient webViewClient;
    private JSBridgeInterface bridge;

    /**
     * Null until loadData parses a successful response; onClickShare does nothing while it is
     * null.
     */
    private Content content;

    /**
     * Full-screen state shared by onShowCustomView and onHideCustomView; a non-null mCustomView
     * means a full-screen view is currently shown in mLayout.
     */
    private View mCustomView;
    private FrameLayout mLayout;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Pending upload callbacks, held from the moment the page asks for a file until
     * onActivityResult answers and clears them.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    /**
     * Non-null only between onPause and the next onResume or onDestroy, which give the focus back.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener listener;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    protected void initEventAndData() {
        mBtnShare = findViewById(R.id.btn_share);
        mLayout = findViewById(R.id.fl_video);


        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        cId = getIntent().getIntExtra(EXTRA_cId, 0);

        // Kept in a field because notGoBack reads this client's mFinishUrls stack.
        webViewClient = new MyWebViewClient();
        web.setWebViewClient(webViewClient);
        web.setDownloadListener(new WebViewDownloadListener());
        bridge = new JSBridgeInterface();
        // Exposes the bridge to page scripts as the global object "java"; only the
        // @JavascriptInterface method jumpDetail can be called.
        web.addJavascriptInterface(bridge, "java");
        settings = web.getSettings();
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        String userAgent = settings.getUserAgentString();
        // Appends JMForClient directly to the default agent string, with no separator.
        settings.setUserAgentString(userAgent + "JMForClient");
        //开启Dom Storage
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page media start playing without a user tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setBlockNetworkImage(false);//关闭阻止图片加载效果
        web.setWebChromeClient(new MyWebChromeClient());
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        // Page loading is chained here: getJimuShareKey calls loadData from both its success and
        // error paths, so content is requested only after the key request returns.
        getJimuShareKey();

    }

    private boolean isOpenOriginalPage(String url) {
        if (!isAvaiableUrl(url))
            return false;

        final String pattern = "jmythshare/#/index_share?";
        if (!url.contains(pattern)) {
            return false;
        }

        // Cutting from the pattern's start and then dropping its length leaves only the text after
        // "?".
        final String urlTime = url.substring(url.indexOf(pattern), url.length());

        String params = urlTime.substring(pattern.length());
        if (TextUtils.isEmpty(params)) {
            return false;
        }

        // A substring test; both key names only need to appear somewhere in the parameter text.
        if (params.contains("contentId") && params.contains("contentType")) {
            String[] split = params.split("&");

            final Content content = new Content();
            for (String item : split) {
                String[] vs = item.split("=");
                final String key = vs[0];
                String value = vs[1];

                // Note the mapping: the "cId" value goes to setContentId while "contentId" goes to
                // setId.
                if ("cId".equals(key)) {
                    content.setContentId(Integer.parseInt(value));
                } else if ("contentId".equals(key)) {
                    content.setId(Integer.parseInt(value));
                } else if ("contentType".equals(key)) {
                    content.setContentType(Integer.parseInt(value));
                }
            }

            content.setFromFlag(FromFlag.NORMAL);
            OpenHandler.openContent(this, content);
            return true;
        }

        return false;
    }


    /**
     * Accepts any non-empty string that starts with "http", which already includes every "https"
     * URL.
     */
    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Opens the system chooser for any openable file type; the pick comes back through
     * onActivityResult with FILECHOOSER_RESULTCODE.
     */
    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    class MyWebViewClient extends WebViewClient {
        /**
         * URLs of finished pages in load order, pushed in onPageFinished and popped by notGoBack
         * to decide where back goes.
         */
        private final Stack<String> mFinishUrls = new Stack<>();

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted " + url);
            // The progress bar fades in over 300 ms while the page starts.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            // Visibility becomes GONE right after the 500 ms fade-out animation is started.
            progressBar.setVisibility(View.GONE);
            String title = webView.getTitle();
            Log.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(webView, url);

            // Share pages are never recorded, so back navigation cannot target them.
            if (url.contains("/jmythshare/#/index_share")) {
                return;
            }
            if (url.contains("/hbrbsharenew/index_share/")) {
                return;
            }

            // The first finished page is always recorded; a URL with "#" is reloaded once, and
            // when the reload finishes with the same URL it equals the stack top and returns
            // early, so the reload does not repeat.
            if (mFinishUrls.isEmpty()) {
                mFinishUrls.push(url);
                if (url.contains("#")) {
                    web.reload();
                }
            } else {
                String lastUrl = mFinishUrls.peek();
                if (TextUtils.equals(url, lastUrl)) {
                    return;
                }
                if (url.startsWith(lastUrl)) {
                    if (ShareUrlHandler.isSharePointUrl(url)) {
                        mFinishUrls.pop();
                    }
                    mFinishUrls.push(url);
                    if (url.contains("#")) {
                        web.reload();
                    }
                } else {
                    mFinishUrls.push(url);
                    if (url.contains("#")) {
                        web.reload();
                    }
                }
            }
        }

        @Override
        public void onScaleChanged(WebView webView, float oldScale, float newScale) {
            super.onScaleChanged(webView, oldScale, newScale);
        }

        /**
         * Routing order: same-host links stay in this WebView, other http(s) links go to external
         * apps, payment schemes go to their app, and anything else is left to the WebView by
         * returning false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Same host as the content link: reload in place with the hide-header marker inserted;
            // returning true stops the WebView from also loading the original URL.
            if (isAvaiableUrl(url) && UrlHandler.isSameHost(content.getLinkUrl().trim(), url)) {
                webView.loadUrl(UrlHandler.insertHideHeader(url));
                return true;
            }
            Activity activity = WebLinkActivity.this;
            // Other http(s) hosts open through a VIEW intent; a failure is only printed, and true
            // is returned either way so the WebView does not navigate.
            if (isAvaiableUrl(url)) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    // No app took the payment link, so a dialog offers to open the download page
                    // in a browser.
                    new AlertDialog.Builder(WebLinkActivity.this)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            }
            return false;
        }
    }

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            //如果自己无法处理该下载时，调用系统下载进行下载请求
            try {
                // Only http and https downloads are handed to a browsable VIEW intent; other
                // schemes are ignored.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * No-op listener passed to requestAudioFocus and abandonAudioFocus; focus changes are not
     * acted on.
     */
    private static class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int i) {
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Log.i(TAG, "onReceivedTitle " + title);
        }


        @Override
        public void onProgressChanged(WebView webView, int i) {
            // The WebView reports progress from 0 to 100, which fills the bar directly.
            progressBar.setProgress(i);
            super.onProgressChanged(webView, i);
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            WebLinkActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile) {
            Log.i("test", "openFileChooser 2");
            WebLinkActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("test", "openFileChooser 1");
            WebLinkActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            WebLinkActivity.this.uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // While a full-screen view is already shown, the new one is refused at once through
            // its callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            // The video view goes into fl_video, brought in front of the WebView, with the
            // orientation held at portrait.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Nothing to hide when no full-screen view is shown; clearing mCustomView lets the
            // next onShowCustomView be accepted.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Any exception from the stored callback is swallowed so the teardown above stays
            // complete.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    //=========================Event Listener=========================
    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        // notGoBack returns true when no in-page navigation was done, and only then does the
        // activity handle back.
        if (notGoBack()) {
            onBackPressed();
        }
    }

    @Event(R.id.btn_close)
    private void onClickClose(View view) {
        finish();
    }


    @Event(R.id.btn_reload)
    private void onClickRefresh(View view) {
        web.reload();
    }

    /**
     * Returns true when the activity should handle back, and false when it already navigated the
     * WebView. Example: stack [A, B, C] while showing C: C is popped, equals the current URL, so B
     * is popped and searched in history.
     */
    private boolean notGoBack() {
        if (!web.canGoBack()) {
            return true;
        } else if (webViewClient == null) {
            return true;
        }

        if (webViewClient.mFinishUrls.isEmpty()) {
            return true;
        }

        String targetUrl = webViewClient.mFinishUrls.pop();

        String currentUrl = web.getUrl();

        // Only one recorded page was left: stay if it is already showing, otherwise clear history
        // and load it again; onPageFinished then pushes it onto the now-empty stack.
        if (webViewClient.mFinishUrls.isEmpty()) {
            if (TextUtils.equals(currentUrl, targetUrl)) {
                return true;
            }
            web.clearHistory();
            loadUrl(targetUrl);
            return false;
        }


        // The popped entry is the page already showing, so the next one down becomes the target.
        if (TextUtils.equals(currentUrl, targetUrl)) {
            targetUrl = webViewClient.mFinishUrls.pop();
        }

        // Walks history back from the entry before the current one for each target in turn; a
        // target missing from history is dropped and the next one popped, until the stack is
        // empty.
        while (true) {
            WebBackForwardList webBackForwardList = web.copyBackForwardList();
            int currentIndex = webBackForwardList.getCurrentIndex();
            for (int index = currentIndex - 1; index >= 0; --index) {
                WebHistoryItem itemAtIndex = webBackForwardList.getItemAtIndex(index);
                if (TextUtils.equals(itemAtIndex.getUrl(), targetUrl)) {
                    // A negative offset. Example: currentIndex 4 with a match at index 1 gives
                    // goBackOrForward(-3).
                    web.goBackOrForward(index - currentIndex);
                    return false;
                }
            }

            if (webViewClient.mFinishUrls.isEmpty()) {
                break;
            }

            targetUrl = webViewClient.mFinishUrls.pop();
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, whether the WebView navigated or the activity's own
        // back handling ran.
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
        if (content == null) {
            return;
        }
        // Content must already be loaded; the value 2 is passed to openShareDialog as it is.
        OpenHandler.openShareDialog(this, content, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only OK and CANCELED are handled; other result codes leave the pending callbacks as they
        // are.
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = (intent == null || resultCode != RESULT_OK) ? null
                            : intent.getData();
                    // The multi-file callback gets an array of exactly one Uri, which is null when
                    // no Intent came back.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * The loading layout is shown here and hidden in onFinished, which runs after success, error
     * or cancel.
     */
    private void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);

        Api.getOuterLinkById(id, fromFlag, cId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                content = JsonParser.getOuterLinkById(result);
                if (content == null) {
                    return;
                }
                // Share button shown for 1, hidden for 0; any other value leaves its visibility
                // unchanged.
                switch (content.getIsLinkShare()) {
                    case 1:
                        mBtnShare.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        mBtnShare.setVisibility(View.GONE);
                        break;
                }
                String linkUrl = content.getLinkUrl();
                linkUrl = linkUrl.trim();
                StringBuilder stringBuilder = new StringBuilder(linkUrl);
                int userId = User.getInstance().getUserId();
                String phone = User.getInstance().getPhone();
                stringBuilder.append(linkUrl.contains("?") ? "&" : "?");
                StringBuilder paramBuilder = new StringBuilder();
                // Plaintext is "memberId=<userId>&mobilePhone=<phone>", with an empty phone when
                // none is stored.
                paramBuilder.append(MEMBER_ID).append("=").append(userId);
                paramBuilder.append("&").append(MOBILE_PHONE).append("=").append(phone==null?"":phone);
                if (!StringUtil.isEmpty(mJimuShareKey)) {
                    String s = AESUtils.encrypt(paramBuilder.toString(), mJimuShareKey);
                    stringBuilder.append("jimuShareKey=").append(s);
                    String newUrl = stringBuilder.toString();
                    loadUrl(UrlHandler.insertHideHeader(newUrl));
                } else {
                    // Without a key the trimmed link loads without any added parameter, and the
                    // builder is discarded.
                    loadUrl(UrlHandler.insertHideHeader(linkUrl));
                }
                // The title bar changes only when the content has a non-empty title.
                if (!TextUtils.isEmpty(content.getTitle())) {
                    titleText.setText(content.getTitle());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast is shown; content stays null, so sharing does nothing.
                showToast("加载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void getJimuShareKey() {
        Api.getJimuShareKey(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    final JSONObject jSONObject = new JSONObject(result);
                    // The key comes from the "data" field; a missing field gives an empty string,
                    // so loadData loads the plain link, and a parse error leaves the earlier value
                    // unchanged.
                    mJimuShareKey = jSONObject.has("data") ? jSONObject.getString("data") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // loadData is called after the key is stored so that it sees the new value.
                loadData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Returns audio focus if it is still held from onPause.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        if (web != null) {
            // Clears all cookies and cache and detaches both clients before destroy, so no page
            // callbacks reach this finishing activity.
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

    @Override
    protected void onPause() {
        // Each pause takes transient music focus with the no-op listener; the next onResume or
        // onDestroy gives it back.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new OnAudioFocusChangeListener();
        audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
        if (web != null) {
            // The WebView is paused after the activity's own pause handling.
            web.onPause();
        }
    }

    @Override
    protected void onResume() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onResume();
        if (web != null) {
            // The WebView resumes after the activity's own resume handling.
            web.onResume();
        }
    }

    private void loadUrl(String url) {
        // Every in-app load in this activity goes through this wrapper.
        web.loadUrl(url);
    }

    /**
     * Called from page scripts, e.g. java.jumpDetail('{"contentId":12,"contentType":3}') opens
     * that content natively; JSON without both keys is ignored, and invalid JSON is only printed.
     */
    private class JSBridgeInterface {
        @JavascriptInterface
        public void jumpDetail(String params) {
            try {
                final JSONObject json = new JSONObject(params);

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
}
