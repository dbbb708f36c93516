/*
 * Shows the network use agreement. It sets the title, configures the WebView with JavaScript and
 * DOM storage, and loads the fixed agreement page whenever the base class asks for data. The back
 * icon closes the screen.
 */
package com.mivenix.kct.ui.user;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity;

/**
 * 网络使用协议：标题和协议页面（用户协议的网页）
 */
public class NetUseAgreementActivity extends MvpBaseActivity {
    private static final String AGREEMENT_URL = "https://news.example/jmythapp/#/protocol";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_net_use_agreement;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        title.setText("网络使用协议");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {
        // Loads the same page whether or not this is a refresh.
        webView.loadUrl(AGREEMENT_URL);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
