/*
 * Shows ZujiFragment in a content frame, with a back image that finishes the activity. The base
 * class calls initViewsAndEvents, which sets the back listener and posts a message to mHandler.
 * That message creates and commits the fragment. The other hooks return false or null or have
 * empty bodies.
 */
package com.mivenix.kct.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.fragment.ZujiFragment;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

public class ZujiActivity extends BaseSwipeBackActivity {
    @InjectView(R.id.topback)
    ImageView topback;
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
        return R.layout.activity_zuji;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Sending instead of calling directly delays fragment creation until the main looper
        // reaches this message, after initViewsAndEvents has returned.
        Message msg = new Message();
        msg.what = 0;
        mHandler.sendMessage(msg);
    }

    /**
     * Built on the main thread during construction, so its messages run on the UI thread. It
     * handles only what 0, and any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ZujiFragment zujiFragment = new ZujiFragment();

                    // replace removes any earlier fragment in the frame, so a second message 0
                    // would swap in a fresh ZujiFragment.
                    getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, zujiFragment)
                            .commit();
                    searchresult_framelayout.setVisibility(View.VISIBLE);


                    break;
            }
        }
    };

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
