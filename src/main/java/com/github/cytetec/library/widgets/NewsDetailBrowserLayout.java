/*
 * Builds a vertical LinearLayout that holds one WebView filling its whole area, with JavaScript
 * enabled and UTF-8 as the default text encoding. Both constructors run init, so the WebView
 * exists before any other method is called. Content arrives either as a URL or as an HTML
 * fragment. loadHtmlString wraps the fragment in a full page with a viewport, a custom font and
 * paragraph and image styles. Back and forward navigation pass straight to the WebView, with null
 * checks that return false or do nothing.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 新闻详情的WebView
 */
public class NewsDetailBrowserLayout extends LinearLayout {
    private Context mContext = null;
    private WebView mWebView = null;
    private String mLoadUrl;//需要加载的URL
    LinearLayout topBar;



    public NewsDetailBrowserLayout(Context context) {
        super(context);
        init(context);
    }

    public NewsDetailBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置父容器布局实例
     * @param topdetail
     */
    public void setTopBar(LinearLayout topdetail) {
        topBar=topdetail;
    }

    /**
     * 初始化
     * @param context
     */
    private void init(Context context){
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);

        // The WebView is built in code with the same context as this layout rather than inflated,
        // so it is always the first and only child.
        mWebView = new WebView(context);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码
        mWebView.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件
        mWebView.getSettings().setLoadsImagesAutomatically(true);// 支持自动加载图片
        // Zoom support is on while the built-in controls stay off, but pages from loadHtmlString
        // set user-scalable=no in their viewport meta.
        mWebView.getSettings().setSupportZoom(true);//设置是否可缩放
        // MATCH_PARENT on both axes gives the WebView all the space this vertical layout receives.
        LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mWebView, lps);
    }

    /**
     * 加载内容
     * @param url
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    /**
     * 加载文本
     * @param baseUrl
     * @param data
     * @param mimeType
     * @param encoding
     * @param failUrl
     */
    public void loadHtmlString(String baseUrl,String data,String mimeType,
                               String encoding, String failUrl){
        // data goes into the body as is, so it must already be HTML markup. Paragraphs get a 2em
        // first-line indent, and an image directly inside a p gets margin-left -2em. That cancels
        // the indent, so a 100% wide image starts at the left edge instead of 2em in. The font is
        // loaded from the app's assets.
        String strUrl="<html> \n" +
                "<head> \n " +
                "<meta charset='utf-8'>\n" +
                "<meta name='format-detection' content='telephone=no'/>\n" +
                "<meta name='viewport' content='user-scalable=no, initial-scale=1.0, maximum-scale=1.0, width=device-width'/>\n" +
                "<style type=\"text/css\"> \n" +
                "@font-face {" +
                "font-family: \"kct\";" +
                "src: url(\"file:///android_asset/kcttext.ttf\")} " +
                "body {font-family: kct;" +
                "text-align:justify;" +
                "word-break:break-all; " +
                "line-height:1.5em; " +
                "color:rgb(80,80,80)} " +"p{text-indent: 2em;}"+"\n"+
                "p img{"+
                "align:left;" +
                "width:100%;" +
                "margin:0 auto;}"+" p > img {margin-left:-2em;}"+

                "</style> " +
                "\n" +
                "</head> \n" +
                "<body>"+
                data+
                "</body> \n " +
                "</html>";
        // baseUrl resolves relative links and images in data, and the last argument is the URL
        // recorded in history for this page.
        mWebView.loadDataWithBaseURL(baseUrl,strUrl,mimeType,encoding,failUrl);
    }

    /**
     * 配置WebView
     */
    private void setupWebView() {
        //设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    public boolean canGoBack(){
        // Returns false when there is no WebView, so callers can test this before calling goBack.
        return mWebView !=null ? mWebView.canGoBack() : false;
    }

    public boolean canGoForward() {
        return mWebView != null ? mWebView.canGoForward() : false;
    }

    public void goBack() {
        if(mWebView !=null){
            mWebView.goBack();
        }
    }

    public void goForward() {
        if (mWebView != null) {
            mWebView.goForward();
        }
    }

    public WebView getWebView(){
        return mWebView != null ? mWebView : null;
    }

    public void showBrowserController(){

    }

    public void hideBrowserController(){

    }
}
