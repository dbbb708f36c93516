/*
 * Shows BaoLiaoFragment in a content frame below a top bar titled "网络报料", and its back image
 * finishes the activity. The base class drives it through the overridden hooks:
 * getContentViewLayoutID supplies the layout and initViewsAndEvents fills it. The remaining hooks
 * return false or null or have empty bodies.
 */
package com.mivenix.kct.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.fragment.BaoLiaoFragment;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

public class WangLuoBaoLiaoActivity extends BaseSwipeBackActivity {
    @InjectView(R.id.topback)
    ImageView topback;
    @InjectView(R.id.title)
    TextView title_tv;
    @InjectView(R.id.searchresult_framelayout)
    FrameLayout searchresult_framelayout;

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Shares its layout with ZujiActivity, so that layout must also carry the title id that
        // this activity's injector requires.
        return R.layout.activity_zuji;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * Reads the injected fields, so the base class must bind views before it calls this hook.
     */
    @Override
    protected void initViewsAndEvents() {
        title_tv.setText("网络报料");
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        BaoLiaoFragment zujiFragment = new BaoLiaoFragment();
        // replace removes any fragment already in the frame, and commit only schedules the
        // transaction, so the fragment attaches after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, zujiFragment).commit();
        searchresult_framelayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
