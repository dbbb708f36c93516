/*
 * Hosts a topic list fragment under a title bar and shares the topic from that bar. The title and
 * image come from the intent. The share title, text and link arrive later through setShareParams,
 * the ZhuantiFragmentCallBack method, and the share button does nothing until a link has been
 * supplied.
 */
package com.mivenix.kct.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.fragment.ZhuanTiListFragmentNew;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * 专题页：标题栏（返回、专题名、分享）下放专题列表碎片，碎片取到专题头后交回分享参数。
 * intent 带 "url"（专题地址）、"title"、"img"。
 */
public class ZhuanTiActivity extends BaseSwipeBackActivity implements ZhuantiFragmentCallBack {

    private String mTitle;
    private String mImage;
    private String shareTitle;
    private String shareTxt;
    private String shareUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mTitle = extras.getString("title");
        mImage = extras.getString("img");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zhuanti;
    }

    @Override
    protected void initViewsAndEvents() {
        ((TextView) findViewById(R.id.title)).setText(mTitle);
        findViewById(R.id.topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.zhuanti_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 专题头未取到时没有分享地址，不分享
                if (TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setTitle(shareTitle);
                oks.setTitleUrl(shareUrl);
                oks.setText(shareTxt);
                // The picture comes from the intent's img, not from setShareParams.
                oks.setImageUrl(mImage);
                // The same link serves as both the title link and the page link.
                oks.setUrl(shareUrl);
                oks.show(ZhuanTiActivity.this);
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zhuanti_container, new ZhuanTiListFragmentNew())
                .commit();
    }

    @Override
    public void setShareParams(String title, String shareTxt, String shareUrl) {
        // Each call overwrites all three fields; an empty or null url keeps sharing disabled.
        this.shareTitle = title;
        this.shareTxt = shareTxt;
        this.shareUrl = shareUrl;
    }

    /**
     * Bus events and network changes need no reaction on this screen.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    /**
     * The screen does not register on the event bus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * No transition mode, to match the disabled transition override above.
     */
    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
