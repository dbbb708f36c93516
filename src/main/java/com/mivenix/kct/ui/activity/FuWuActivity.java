/*
 * Screen that shows one fixed web page inside a FuWuBrowserLayout under a small top bar. Its
 * base-class hooks turn off status-bar translucency, event-bus binding, a loading target view and
 * custom transitions. initViewsAndEvents is therefore the only method with behaviour: it wires the
 * bar's two buttons and starts the page load.
 */
package com.mivenix.kct.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.widgets.FuWuBrowserLayout;

public class FuWuActivity extends BaseSwipeBackActivity {
    @InjectView(R.id.common_web_browser_layout)
    FuWuBrowserLayout mBrowserLayout;


    @InjectView(R.id.top_back)
    ImageView top_back;

    @InjectView(R.id.zhangbao_title)
    TextView top_title;

    @InjectView(R.id.top_menu)
    ImageView top_menu;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        Log.d("dd", "ddddd");
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Log.d("dd", "ddddd");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fuwu;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        Log.d("dd", "ddddd");

    }

    @Override
    protected View getLoadingTargetView() {
        Log.d("dd", "ddddd");
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The menu button closes the whole screen, while the back button below only steps back
        // through the browser's own history.
        top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBrowserLayout.goBack();
            }
        });
        // The address is fixed, so no intent extra or saved state changes which page is loaded.
        String url ="http://www3.news.example/html/2015/other/serve.html";
        mBrowserLayout.loadUrl(url);
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
