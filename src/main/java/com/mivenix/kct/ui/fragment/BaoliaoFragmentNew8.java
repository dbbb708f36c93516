/*
 * Hosts a WebView that loads one fixed page, placed under a spacer sized to the status bar.
 * initViewsAndEvents resizes the spacer, hides the divider, links the progress bar to the page's
 * load progress, configures the WebView and loads the page. The refresh icon loads that same page
 * again. Activity results are also passed to the social SDK's SSO handler for the request code,
 * when one exists.
 */
package com.mivenix.kct.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.ScreenUtils;
import com.github.cytetec.library.eventbus.EventCenter;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

public class BaoliaoFragmentNew8 extends BaseFragment {
    private static final String TAG = BaoliaoFragmentNew8.class.getSimpleName();
    @InjectView(R.id.toptop_zhangbao)
    LinearLayout toptop;
    @InjectView(R.id.common_web_browser_layout)
    WebView webview;
    @InjectView(R.id.progressBar1)
    ProgressBar pg1;
    @InjectView(R.id.nav_divider)
    View nav_divider;
    @InjectView(R.id.top_refresh)
    ImageView top_refresh;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An exception from super.onCreate is printed and rethrown, so creation stops.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception ex) {

            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_baoliao_v8;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return webview;
    }

    /**
     * Uses the injected fields directly, so they must already be bound before this runs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViewsAndEvents() {

        // 顶部占位高度设为状态栏高度
        RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) toptop
                .getLayoutParams();
        // The cast requires toptop to sit inside a RelativeLayout. Its height becomes the status
        // bar height and its width fills the parent.
        frameLayoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
        frameLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        toptop.setLayoutParams(frameLayoutParams);


        nav_divider.setVisibility(View.GONE);

        // 2.2 设置加载进度的监听器监听当前的加载进度
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value, for example 40, makes the bar visible
                // and sets its progress to 40.
                if (newProgress == 100) { // 当进度加载为100%时, 当前加载进度条不再显示
                    pg1.setVisibility(View.GONE);
                } else {
                    pg1.setVisibility(View.VISIBLE);
                    pg1.setProgress(newProgress); // 加载进度条不断变换
                }
            }

        });

        // An empty WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webview.setWebViewClient(new WebViewClient() {
        });

        // 2.3 进行相关的 WebViewSetting 配置
        WebSettings settings = webview.getSettings();
        // These settings are applied before loadUrl, so the first load already has JavaScript, DOM
        // storage and zoom enabled.
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // Pinch zoom stays available through the built-in controls, while the on-screen zoom
        // buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); // 支持内容重新布局
        // 调用loadUrl方法为WebView加载网页
        webview.loadUrl("http://im.cxipcc.cn/tccrm2_saas_im/im/visit/text/YOUR_VISIT_PAGE_ID.html?organId=YOUR_ORGAN_ID");


        // Loads the fixed address again rather than reloading, so the view returns to the start
        // page even after navigating within the WebView.
        top_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.loadUrl("http://im.cxipcc.cn/tccrm2_saas_im/im/visit/text/YOUR_VISIT_PAGE_ID.html?organId=YOUR_ORGAN_ID");
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        
    }


    @Override
    protected void onUserInvisible() {
        
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        // A null handler means none is registered for this request code, and only the super call
        // handles the result.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
