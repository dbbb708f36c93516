/*
 * Hosts the short-video list screen. It wires the toolbar back button to finish the activity,
 * places a ShortVideoListFragment in the fragment container, and sets up an immersive white status
 * bar with dark text. The base activity supplies the layout through getLayout.
 */
package com.mivenix.kct.ui.shortVideo;

import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 短视频列表页
 */
public class ShortVideoListActivity extends BaseActivityByDust  {
    @Override
    protected void initEventAndData() {


        // 后退
        View toolbarBack = findViewById(R.id.toolbar_back);
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // replace() rather than add() keeps a single list fragment in the container each time this
        // runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ShortVideoListFragment())
                .commit();
    }

    @Override
    protected void initStatusBar() {
        // 沉浸式状态栏配置
        ImmersionBar.with(this)
                .statusBarDarkFont(true) // 状态栏深色字体
                .titleBar(R.id.status_bar_view)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_list;
    }
}
