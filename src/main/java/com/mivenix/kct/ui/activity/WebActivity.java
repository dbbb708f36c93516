/*
 * Shows the page named by the "webURL" intent extra in a NewsWebView, with top-bar images for back
 * and reload. Back, from the image or the hardware key, steps through the web history first. When
 * there is no history, it opens HomeActivity and finishes.
 */
package com.mivenix.kct.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.widgets.NewsWebView;

public class WebActivity extends StatusBarActivity {
    @InjectView(R.id.top_menu)
    ImageView topMenu;
    @InjectView(R.id.top_back)
    ImageView topBack;
    @InjectView(R.id.top_refesh)
    ImageView top_refesh;
    @InjectView(R.id.common_web_browser_layout)
    NewsWebView commonWebBrowserLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.inject(this);
        // getStringExtra returns null when the extra is absent, and that value goes straight to
        // loadUrl.
        String url = getIntent().getStringExtra("webURL");
        commonWebBrowserLayout.loadUrl(url);
    }

    @OnClick({R.id.top_menu, R.id.top_back,R.id.top_refesh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the menu image do nothing.
            case R.id.top_menu:
                break;
            case R.id.top_back:
                if (!commonWebBrowserLayout.canGoBack()){
                    startActivity(new Intent(WebActivity.this,HomeActivity.class));
                    this.finish();
                }else {
                    commonWebBrowserLayout.goBack();
                }
                break;
            case R.id.top_refesh:
                commonWebBrowserLayout.reload();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches, so super only sees other keys. The behaviour matches
        // the top_back image.
        if (keyCode == KeyEvent.KEYCODE_BACK && commonWebBrowserLayout.canGoBack()) {
            commonWebBrowserLayout.goBack();
            return true;
        }else if(keyCode == KeyEvent.KEYCODE_BACK && !commonWebBrowserLayout.canGoBack()) {
            startActivity(new Intent(WebActivity.this,HomeActivity.class));
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
