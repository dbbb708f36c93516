/*
 * Shows one fixed web page in an X5 WebView and connects it to the app. initEvent configures
 * settings and installs the clients: MyWebViewClient handles the progress fade and link routing,
 * WebViewDownloadListener handles downloads, and MyWebChromeClient handles title, progress and
 * file picking. It then clears cache and history, registers JSBridgeInterface as "java" and loads
 * web_box_uri. A file request from the page stores its callback in uploadFile or uploadFiles and
 * starts a system chooser. onActivityResult later hands the picked Uri, or null, to that callback
 * and clears it.
 */
package com.mivenix.kct.ui.user;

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
    public static final String TAG = IntelligenceFragment.class.getSimpleName();
    /**
     * Request code that onActivityResult checks to recognise the file chooser's result.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    /**
     * Page loaded by initEvent; shouldOverrideUrlLoading trims it and uses its host to decide
     * which links stay in this WebView.
     */
    public static final String web_box_uri=" http://im.service-desk.example/tccrm2_saas_im/im/visit/text/YOUR_VISIT_ID.html?organId=YOUR_ORGAN_ID";

    public static String EXTRA_AD_ID = "adId";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_RICH_TEXT = "rich_text";
    @BindView(R.id.webview)
    WebView web;

    @BindView(R.id.web_title)
    TextView titleText;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private WebSettings settings;
    /**
     * Pending single-file callback from the openFileChooser overloads; a new request overwrites
     * it, and onActivityResult answers and clears it.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Pending multi-file callback from onShowFileChooser, answered and cleared the same way.
     */
    private ValueCallback<Uri[]> uploadFiles;
    private JSBridgeInterface bridge;
    private MyWebChromeClient mMyWebChromeClient;

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_paper_web;
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {

    }

    @Override
    protected void initEvent() {
        web.setInitialScale(100);
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());


        settings = web.getSettings();

        // JavaScript must be on for the page to run and to reach the bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);

        mMyWebChromeClient=new MyWebChromeClient();
        //网页进度条
        web.setWebChromeClient(mMyWebChromeClient);

        // Clearing cache and history before loading makes the page load afresh and leaves it as
        // the first entry in back history.
        web.clearCache(true);
        web.clearHistory();

        bridge = new JSBridgeInterface(getActivity(), web);
        // Exposes the bridge to page script as a global object named java, so the page calls
        // java.fzOnClickShare(...).
        web.addJavascriptInterface(bridge, "java");

        web.loadUrl(web_box_uri);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the WebView's resources; the field is then nulled so later code here cannot reach
        // the destroyed instance.
        web.destroy();
        web = null;
    }


    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK and CANCELED results are handled; any other result code leaves both callbacks
        // pending.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                            : data.getData();
                    // 这里传入的null, 就是说什么都不做, 传入result，就可以实现文件上传了
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                            : data.getData();
                    // 这里传入的null, 就是说什么都不做, 传入result，就可以实现文件上传了
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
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
     * WebViewClient主要帮助WebView处理各种通知、请求事件的
     *
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);

            // Fades the bar in over 300 ms at each page start; onPageFinished fades it out over
            // 500 ms and hides it.
            AlphaAnimation alphaAnimaition = new AlphaAnimation(0, 1);
            alphaAnimaition.setDuration(300);
            progressBar.startAnimation(alphaAnimaition);

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
            alphaAnimation1.setDuration(500);
            progressBar.startAnimation(alphaAnimation1);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * 点击本站网页，则在当前页面重新加载该网页，其他网页交由系统浏览器打开
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link on the same host as web_box_uri (compared ignoring case) reloads here. A link
            // to any other host, or one with no host such as a mailto: Uri, goes to an ACTION_VIEW
            // intent. Returning true in both cases stops the WebView from loading the URL itself.
            Uri target = Uri.parse(url);
            String host = Uri.parse(web_box_uri.trim()).getHost();
            if (host != null && host.equalsIgnoreCase(target.getHost())) {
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

    /**
     * webViewDownLoadListener内部类
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                //启动系统浏览器下载
                Uri uri = Uri.parse(url);
                // Nothing is saved by this class; the URL is handed to whichever app handles
                // ACTION_VIEW for it, and failures are only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站title、加载进度等
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleText != null && title != null) {
                titleText.setText(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and maps straight onto the bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * All three openFileChooser signatures store the callback in uploadFile and start the same
         * chooser; only the three-argument form is marked as an override.
         */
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
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capturer) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + valueCallback.toString());
            uploadFiles = valueCallback;
            openFileChooseProcess();

            // Returning true tells the WebView the app will answer valueCallback, which
            // onActivityResult does.
            return true;
        }

    }


    /**
     * JSToolX5 subclass bound to this fragment's activity and WebView; it adds a share method that
     * page script can call.
     */
    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView web) {
            super(activity, web);
        }

        @JavascriptInterface
        public void fzOnClickShare(String title, String descption, String imgUrl, String url) {
            ReadPagerBean bean = new ReadPagerBean(title, descption, imgUrl, url);

            OpenHandler.openShareDialog(IntelligenceFragment.this.getContext(),bean,0);
        }
    }


}
