/*
 * Gives the older single-page screens one shared shell: the activity_zuji layout, a back button
 * that finishes the screen, a title view and a container made visible for the subclass's fragment.
 * A subclass calls super.initViewsAndEvents() first, then sets title_tv and puts its fragment into
 * searchresult_framelayout. The remaining overrides switch translucency, transitions and the event
 * bus off and leave the bundle, event and network callbacks empty.
 */
package com.mivenix.kct.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;

/**
 * A titled shell for one page of the older screens (favourites, comments): a back button, the
 * title in title_tv and the container searchresult_framelayout, in which a subclass puts its
 * fragment after calling super.initViewsAndEvents().
 */
public abstract class CustomActivity extends BaseSwipeBackActivity {

    /**
     * Null until initViewsAndEvents runs, so a subclass may set the title only after calling
     * super.initViewsAndEvents().
     */
    protected TextView title_tv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zuji;
    }

    @Override
    protected void initViewsAndEvents() {
        title_tv = (TextView) findViewById(R.id.title);
        // The back button only finishes the screen; it does not check for unsaved state.
        findViewById(R.id.topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The container is made visible here, so a subclass that skips this super call gets a
        // fragment it cannot see if the layout hides the container.
        findViewById(R.id.searchresult_framelayout).setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * Null is given as the mode because toggleOverridePendingTransition returns false.
     */
    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * No loading target is named, so this shell has no view for the base's loading, error or
     * no-network states to take the place of.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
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
