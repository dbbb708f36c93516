/*
 * Shows an invitation page inside a WebView and lets that page's script trigger native sharing.
 * initEventAndData runs four steps in order. It reads the logged-in user to build a JSON payload
 * and an embed URL taken from the user's share URL. It sets up the title bar, configures the
 * WebView with a script bridge named "java", and then loads the embed URL. After each page load
 * the bridge stores the payload and hands it to the page, which can also read it back through
 * getAppData; link taps go to OpenHandler, and onClickShare turns a page request into a native
 * share.
 */
package com.mivenix.kct.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.JSTool;
import com.mivenix.kct.utils.L;
import com.tj.tjbase.bean.User;
import com.tj.tjshare.NewShareDialogFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InviteFriendsActivity
        extends BaseActivityByDust {
    private static final String TAG = "InviteFriendsActivity";

    /**
     * Created in initWebView and used by onPageFinished, so initWebView has to run before
     * loadDetail starts any page load.
     */
    private JSBridgeInterface bridge;
    @ViewInject(R.id.userHeaderBackIcon) private ImageView ivBack;
    @ViewInject(R.id.webview) private WebView web;
    @ViewInject(R.id.progress_bar_top) private ProgressBar progressBar;
    @ViewInject(R.id.progress_bar_middle) private ProgressBar progressBarMiddle;
    @ViewInject(R.id.userHeaderText) private TextView tvTitle;
    @ViewInject(R.id.btn_reload) private TextView reload;
    /**
     * Stays empty when User.getInstance() returns null, in which case loadDetail is given an empty
     * URL.
     */
    private String embedURL = "";
    private String shareURL = "";
    private User user = null;
    /**
     * JSON text from getJSONResult; it stays empty without a user, and setAppData then skips the
     * page call.
     */
    private String jsonAppData = "";
    private WebSettings settings;
    private String appName = "";


    @Override
    protected void initEventAndData() {
        findview();
        initview();
        initWebView();
        loadDetail();
    }

    private void findview() {

        user = User.getInstance();
        appName = getResources().getString(R.string.app_name);
        if (null != user) {
            Log.e("fsdafdsafdsa", String.valueOf(user.getCity()));
            Log.e("fsdafdsafdsa", String.valueOf(user.getPhotoUrl()));
            Log.e("fsdafdsafdsa", String.valueOf(user.getShareUlr()));
            Log.e("fsdafdsafdsa", String.valueOf(user.getUsername()));
            // appName is read above this line because getJSONResult copies it into the payload;
            // swapping the two would send an empty appName.
            jsonAppData = getJSONResult(user);
            shareURL = user.getShareUlr();
            // String.replace swaps every occurrence of the share page name for the invite page
            // path; if the name does not occur, the share URL is loaded unchanged.
            embedURL = shareURL.replace("index_share.html", "/invite/invite_app.html");
        }
    }

    private void initview() {
        tvTitle.setText("邀请好友");
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * xUtils binds this handler to the back icon; the identity check means only that view closes
     * the screen.
     */
    @Event(value = {R.id.userHeaderBackIcon}, type = View.OnClickListener.class)
    private void onClick(View v) {

        if (v == ivBack) {
            finish();
        }

    }

    /**
     * 初始化webview
     */
    private void initWebView() {

        // Sets the starting zoom to 100 percent of the page scale.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());


        settings = web.getSettings();
        // Script must be enabled for the page to call the bridge and for setAppData to reach the
        // page.
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode fits the page's width to the screen on first
        // display.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        // The page reaches this object as window.java; only its @JavascriptInterface methods,
        // onClickShare and getAppData, can be called from script.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            // Detaches the bridge so the loaded page can no longer call into this activity once it
            // is destroyed.
            web.removeJavascriptInterface("java");
        }

    }

    /**
     * Hides the reload button and starts loading embedURL; load progress is shown by the top bar
     * driven from MyWebViewClient.
     */
    private void loadDetail() {

        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);

        progressBarMiddle.setVisibility(View.GONE);

        web.loadUrl(embedURL);

    }

    /**
     * Logs titles and alert text and otherwise keeps the default WebView behaviour.
     */
    class MyWebChromeClient
            extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            L.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {
            L.d(TAG, "onJsAlert " + message);
            // Returning the default result keeps the standard alert handling for the page.
            return super.onJsAlert(view, url, message, result);
        }
    }

    class MyWebViewClient
            extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            L.i(TAG, "onPageStarted " + url);

            // The top bar fades in over 300 ms at page start; onPageFinished hides it again.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);

            super.onPageFinished(view, url);

            // The payload is handed over only after the page has finished loading, since its
            // script does not exist before then; this repeats on every finished load.
            bridge.setContent(jsonAppData);

        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(InviteFriendsActivity.this, url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时取消加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Holds the JSON payload and is the object exposed to page script; setAppData passes a page
     * function name to JSTool's invokeJs.
     */
    class JSBridgeInterface
            extends JSTool {

        public JSBridgeInterface(Activity act, WebView webview) {
            super(act, webview);
        }

        /**
         * Stores the payload first so that a page reacting to the setAppData call can read it back
         * through getAppData.
         */
        public void setContent(String jsonAppData) {
            mjsonAppData = jsonAppData;
            setAppData();
        }

        private String mjsonAppData = "";

        //分享
        @JavascriptInterface
        public void onClickShare(String type, String shareUrl) {

            Content atlas = new Content();
            String title = InviteFriendsActivity.this.user.getUsername();
            try {
                String shareUrls = java.net.URLDecoder.decode(shareUrl, "UTF-8");
                atlas.setTitle(title + "邀请您下载星河新闻");
                atlas.setSubtitle("下载星河新闻，了解更多精彩资讯");
                atlas.setShareUrl(shareUrls);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if ("weixin".equals(type)) {
                new NewShareDialogFragment(
                        InviteFriendsActivity.this.context, atlas)
                        .onShareToWeiXin();
            } else if ("qq".equals(type)) {
                new NewShareDialogFragment(
                        InviteFriendsActivity.this.context, atlas)
                        .onShareToQQ();
            } else if ("sina".equals(type)) {
            } else if ("friends".equals(type)) {
                new NewShareDialogFragment(
                        InviteFriendsActivity.this.context, atlas)
                        .onShareToPengyouquan();
            }
        }

        /**
         * An empty payload returns before calling the page, so without a user the page is never
         * asked to load app data.
         */
        public void setAppData() {

            if (TextUtils.isEmpty(mjsonAppData)) {
                return;
            }
            invokeJs("setAppData");

        }

        /**
         * Returns an empty string until the first onPageFinished has stored the payload.
         */
        @JavascriptInterface
        public String getAppData() {
            return mjsonAppData;
        }
    }

    /**
     * Builds three keys: memberId, the user id joined with an empty string so that 42 becomes the
     * text "42"; appName; and the fixed target list "weixin,qq,friends", which matches the types
     * onClickShare handles. Returns null for a null user or when a put throws.
     */
    public String getJSONResult(User user) {
        JSONObject obj = null;

        try {
            obj = new JSONObject();
            if (user != null) {
                obj.put("memberId", user.getUserId() + "");
                obj.put("appName", appName);
                obj.put("shareTarget", "weixin,qq,friends");

                return obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }
}
