/*
 * Screen that hosts one SubscriptionFragment in its frame layout, under a toolbar whose left image
 * closes the screen.
 */
package com.mivenix.kct.modules;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.tj.tjbase.customview.WrapToolbar;

public class SubscriptionActivity extends BaseActivityByDust{
    private FrameLayout frameLayout;
    private WrapToolbar wrapToolbar;
    @Override
    protected int getLayout() {
        return R.layout.activity_subscription;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // Tapping the toolbar's left image finishes the activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes any fragment already in frame_layout before adding the new one, so a
        // second run of this method still leaves a single fragment there.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        transaction.replace(R.id.frame_layout,subscriptionFragment);
        transaction.commit();
    }
}
