package com.tj.huodong.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;

/**
 * A lottery draw's own web page (externalLinkURL), opened from an event page's bridge; the page runs
 * the draw itself, so it gets JavaScript and keeps its links inside.
 */
public class WebShakeActivity extends JBaseActivity {

    private WebView web;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_web_shake;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        web = findViewById(R.id.web_shake);
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("externalLinkURL"));
    }

    @Override
    public void onBackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
