/*
 * Shows the activity rules, passed as rich text in the "huodongRule" extra, inside a WebView that
 * loads a local HTML template from the assets. The first time the template finishes loading, the
 * text goes to the JavaScript bridge, which invokes setBody. The page can then read the text
 * through getBody and ask for video playback through onClickVideo. Both are exposed to JavaScript
 * under the name "java". The WebView does not follow links, and the interface is removed when the
 * activity is destroyed.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.L;
import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.JSTool;

public class HuodongDetailRuleActivity extends JBaseActivity {
    private static final String TAG = "HuodongDetailRuleActivity";
    public final static String huodong_template_uri = "file:///android_asset/web_box.html";

    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private TextView userAddressAdd;
    private WebView webview_huodongrule;

    private String contentText;

    /**
     * Created in initEventAndData before the template loads. onPageFinished uses it, so it must
     * exist before the page can finish loading.
     */
    private JSBridgeInterface bridge;


    class JSBridgeInterface extends JSTool {
        /**
         * The text is stored before setBody is invoked, because getBody hands the page whatever
         * richText holds when the page calls it.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        private String richText;

        public JSBridgeInterface(Activity activity, WebView webv){
            super(activity, webv);
        }

        /**
         * Exposed to page JavaScript as java.getBody(). It returns null until setRichText has run.
         */
        @JavascriptInterface
        public String getBody(){
            return richText;
        }

        @JavascriptInterface
        public void onClickVideo(String url){
            L.i(TAG, "onClickVideo " + url);
            // An empty string goes in as the second argument, and only the URL from the page is
            // passed on to the app's video player.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(HuodongDetailRuleActivity.this, "", url);
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_rule;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Read before the page loads, so it is ready when onPageFinished passes it to the bridge.
        // A missing extra yields null.
        contentText = getIntent().getStringExtra("huodongRule");
        WebSettings settings = webview_huodongrule.getSettings();
        settings.setJavaScriptEnabled(true);//设置WebView属性,运行执行js脚本
        webview_huodongrule.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);//是否可以缩放
        settings.setBuiltInZoomControls(true);//启用内置缩放
        settings.setDisplayZoomControls(false);//不显示缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置webView排版显示方式
        settings.setLoadWithOverviewMode( true );//设置此属性，能够显示整个html的内容
        //设置js交互
        bridge = new JSBridgeInterface(HuodongDetailRuleActivity.this, webview_huodongrule);
        // Must be registered before loadUrl so that the template's scripts can reach "java" once
        // they run.
        webview_huodongrule.addJavascriptInterface(bridge, "java");
        webview_huodongrule.loadUrl(huodong_template_uri);//加载html模板
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView can still be null here if the activity is destroyed before initView runs.
        if(webview_huodongrule!=null){
            webview_huodongrule.removeJavascriptInterface("java");
        }
    }

    //初始化用户界面布局
    private void initView(){
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuodongDetailRuleActivity.this.finish();
            }
        });
        webview_huodongrule = findViewById(R.id.webview_huodongrule);

        userHeaderText.setText("活动规则");
        userAddressAdd.setVisibility(View.GONE);

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true with no other action means link clicks inside the rule page open
            // nothing.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The isFinished guard means setRichText runs only on the first onPageFinished, so the
            // body is set once even if the callback fires again.
            if(!isFinished) {
                AlphaAnimation alphaAnimation=new AlphaAnimation(1.0f,0f);
                alphaAnimation.setDuration(500);
                //获取 网页加载完成后的页面标题
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                bridge.setRichText(contentText);
            }
            isFinished = true;
            super.onPageFinished(view, url);
        }
    }

    /**
     * Set to true after the first onPageFinished and never reset, so later page loads do not pass
     * the text again.
     */
    private boolean isFinished = false;
}
