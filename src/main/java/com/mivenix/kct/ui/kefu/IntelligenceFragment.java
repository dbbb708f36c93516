/*
 * Shows a hosted chat web page in a com.tencent.smtt WebView and links it to the app. initEvent
 * configures the view, clears cache and history, registers JSBridgeInterface under the name "java"
 * and loads web_box_uri. MyWebViewClient keeps links on the chat host inside the view and sends
 * other links out through ACTION_VIEW, while MyWebChromeClient updates the title and progress bar.
 * When the page asks for a file, its callback is stored in uploadFile or uploadFiles and a system
 * chooser opens; onActivityResult passes the result back and clears the field. onDestroyView
 * unregisters the bridge and destroys the view.
 */
package com.mivenix.kct.ui.kefu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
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
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class IntelligenceFragment extends MvpBaseFragment {
    public static final String TAG = "IntelligenceFragment";
    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    //客服URL地址
    public static final String web_box_uri =  " http://im.example/tccrm2_saas_im/im/visit/text/YOUR_IM_PAGE_ID.html?organId=YOUR_ORGAN_ID";
    private WebSettings settings;
    private JSBridgeInterface bridge;
    private MyWebChromeClient mMyWebChromeClient;
    /**
     * Request code that links openFileChooseProcess to its branch in onActivityResult; a RESULT_OK
     * with any other request code is ignored here.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    /**
     * Pending single-Uri callback from the openFileChooser overloads; it stays set until
     * onActivityResult answers it and nulls it.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    @BindView(R.id.webview)
    WebView web;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_title)
    TextView titleText;

    @Override
    protected void initEvent() {
        // Settings are applied before the loadUrl call at the end, so the first page already runs
        // with JavaScript, DOM storage and the wide viewport.
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);//自适应
        settings.setLoadWithOverviewMode(true); //自适应
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        web.setWebChromeClient(new MyWebChromeClient());
        // Cache and history are wiped on each setup, so the chat page is fetched fresh and back
        // navigation inside the view starts empty.
        web.clearCache(true);
        web.clearHistory();
        // Page scripts reach the bridge as the global object java, for example
        // java.fzOnClickShare(title, url, desc, longUrl).
        bridge = new JSBridgeInterface(getLifecycleActivity(), web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void getDataForNet(boolean b) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // On a repeat call web is already null and the block is skipped. The interface is removed
        // before destroy so the page can no longer call into the fragment, and web is nulled so
        // later code sees no live view.
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.destroy();
            web = null;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Guards against a title that arrives after the bound TextView was cleared by unbind,
            // or a page that reports no title.
            if (titleText != null && title != null){
                titleText.setText(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The three openFileChooser overloads receive a single-Uri callback; each stores it in
         * uploadFile and opens the same chooser.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        /**
         * Returning true tells the WebView the app handles this request and will answer
         * filePathCallback later, which onActivityResult does.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }
    }

    /**
     * Asks for an openable file of any MIME type through a system chooser titled 选择文件; the answer
     * arrives in onActivityResult under FILECHOOSER_RESULTCODE.
     */
    private void openFileChooseProcess() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On RESULT_OK with the file request code, each pending callback receives
        // intent.getData(), or null when no intent came back, and the array callback gets a
        // one-element array. On RESULT_CANCELED both callbacks receive null, so the page is told
        // nothing was picked.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (uploadFile != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }

            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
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

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                // Downloads are not fetched in the view. The URL goes to whatever app handles
                // ACTION_VIEW, and a failure such as no matching app is only printed.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            // Fades the bar in over 300 ms as each page starts; onPageFinished fades it out over
            // 500 ms.
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            progressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            progressBar.startAnimation(animation);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: with the chat page on host im.example, a link to im.example/other loads in
            // this view, while a link to any other host opens externally. True is returned in both
            // cases, so the WebView never loads the URL by itself.
            Uri target = Uri.parse(url);
            // trim() drops the leading space in the constant so Uri.parse can read its host; a
            // null host sends every link out through ACTION_VIEW.
            String chatHost = Uri.parse(web_box_uri.trim()).getHost();
            if (chatHost != null && chatHost.equalsIgnoreCase(target.getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }

    class JSBridgeInterface extends JSToolX5 {
        public JSBridgeInterface(Activity context, WebView webview) {
            super(context, webview);
        }


        @JavascriptInterface
        public void fzOnClickShare(String title, String url, String desc, String longUrl) {
            // Packs the four strings from the page into a ReadPagerBean and opens the app's share
            // dialog with it.
            ReadPagerBean bean = new ReadPagerBean(title, url, desc, longUrl);
            OpenHandler.openShareDialog(IntelligenceFragment.this.getContext(), bean, 0);
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_paper_web;
    }


}
