/*
 * Hosts SubscriptionFragment in a frame layout under a toolbar whose left image closes the screen,
 * and reports how long the page was visible. onResume stores the start time and onStop passes it
 * to the page-view tracker, so each resume starts a new interval.
 */
package com.mivenix.kct.ui.subscribe;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class SubscriptionActivity extends BaseActivityByDust {

    private WrapToolbar wrapToolbar;
    private long inTime;
    private FrameLayout frameLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        frameLayout = (FrameLayout)findViewById(R.id.frame_layout);

        // replace, not add, leaves only this fragment in frame_layout; a new fragment is created
        // each time this method runs.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        fragmentTransaction.replace(R.id.frame_layout, subscriptionFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // inTime comes from the most recent onResume, so the report covers the latest visible
        // interval only.
        TJAppProviderImplWrap.getInstance().myPageView("订报","订报",inTime);
    }

}
