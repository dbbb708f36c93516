/*
 * Shows a web page in a browser layout: once the views are set up a fixed address is loaded, and
 * the visibility and event hooks do nothing.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.widgets.HuDongBrowserLayout;

public class BLWanFragment extends BaseFragment{

    @InjectView(R.id.common_web_browser_layout)
    HuDongBrowserLayout mBrowserLayout;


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
    protected View getLoadingTargetView() {
        // With null, no view on this screen is named as the loading target.
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        String url = "http://wsq.discuz.qq.com/?siteid=YOUR_SITE_ID&source=wap&c=index&a=index&mobile=0";
        // mBrowserLayout must already be bound from the layout here, since it is used without a
        // null check.
        mBrowserLayout.loadUrl(url);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_laiwan;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
}
