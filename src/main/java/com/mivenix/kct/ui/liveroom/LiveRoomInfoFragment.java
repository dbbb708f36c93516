/*
 * Renders a live room's rich-text description in a WebView loaded from a bundled HTML page, which
 * is the black-themed page when style is 2. newInstance places the text, the editor and the style
 * into fields. After the page finishes loading, the view is made visible and the bridge packs the
 * text, an empty title and the editor into a JSON object. It then runs the page's setBody, which
 * reads that object back through getBody on the bridge registered as "java".
 */
package com.mivenix.kct.ui.liveroom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.utils.JSTool;
import com.tj.tjbase.bean.JSONObject;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info)
public class LiveRoomInfoFragment extends BaseFragment {


    public static final String web_box_uri = "file:///android_asset/video_description.html";
    public static final String web_box_uri_black = "file:///android_asset/video_description_black.html";


    @ViewInject(R.id.liveroom_info)
    private WebView web_info;
    private JSBridgeInterface bridge;
    private WebSettings settings;
    private String liveroom_info;
    @ViewInject(R.id.content_lin)
    private LinearLayout content_lin;
    private int style;

    private void setStyle(int style) {
        this.style = style;
    }

    public void setLiveroom_info(String liveroom_info) {
        this.liveroom_info = liveroom_info;
    }

    /**
     * Values are kept only in fields; style 2 selects the black page and background.
     */
    public static LiveRoomInfoFragment newInstance(String liveroomInfo, String editor, int style) {
        LiveRoomInfoFragment infoFragment = new LiveRoomInfoFragment();
        infoFragment.setLiveroom_info(liveroomInfo);
        infoFragment.setStyle(style);
        infoFragment.setEditor(editor);
        return infoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The black background lets the container match the dark page while the WebView is still
        // invisible.
        if (style == 2) {
            view.setBackgroundResource(R.color.black);
        }
        return view;
    }

    private String mLiveroomInfoEditor;

    private void setEditor(String editor) {
        this.mLiveroomInfoEditor = editor;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("TAG", "onViewCreated: LiveRoomInfoFragment");
        init();
    }

    private void init() {
        // The WebView stays hidden until onPageFinished, so the template never shows before its
        // body is filled.
        web_info.setVisibility(View.INVISIBLE);
        web_info.setInitialScale(100);
        web_info.setWebChromeClient(new MyWebChromeClient());
        web_info.setWebViewClient(new MyWebViewClient());
        // The bridge is registered before loadUrl, so it is already in place when the page's
        // scripts run.
        bridge = new JSBridgeInterface(getLifecycleActivity(), web_info);
        web_info.addJavascriptInterface(bridge, "java");


        settings = web_info.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        settings.setBuiltInZoomControls(false);//是否支持变焦
        // This later call overrides the one above, so built-in zoom stays on while the next line
        // hides its on-screen buttons.
        settings.setBuiltInZoomControls(true);//显示/隐藏WebView的缩放控制
        settings.setDisplayZoomControls(false);//设置不显示变焦控制器
        //关键点,设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        if (style == 2) {

            web_info.loadUrl(web_box_uri_black);

        } else {
            web_info.loadUrl(web_box_uri);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (web_info != null) {
            web_info.removeJavascriptInterface("java");
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Every finished load makes the view visible and pushes the stored description again
         * through setRichText.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            web_info.setVisibility(View.VISIBLE);
            bridge.setRichText(liveroom_info);

        }

        /**
         * Returns true in every branch. Asset URLs load in this view, any other URL goes to an
         * ACTION_VIEW intent whose failure is only logged, and a null URL is consumed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return true;
            }
            if (url.startsWith("file:///android_asset/")) {
                view.loadUrl(url);
            } else {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class JSBridgeInterface extends JSTool {


        /**
         * Builds a new JSON object for each call and runs setBody even if a put throws, so the
         * page then reads whatever keys were set before the failure.
         */
        public void setRichText(String liveroom_info) {
            this.richText = liveroom_info;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("text", richText);
                jsonObject.put("title", "");
                jsonObject.put("editor", mLiveroomInfoEditor);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            invokeJs("setBody");
        }

        private JSONObject jsonObject;
        private String richText;

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Called by the page from setBody. It returns the object built by the last setRichText
         * call as JSON text.
         */
        @JavascriptInterface
        public String getBody() {
            return jsonObject.toString();
        }

    }
}
