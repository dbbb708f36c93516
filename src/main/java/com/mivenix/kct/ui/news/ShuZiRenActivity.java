/*
 * Plays a single video on its own page. start stores the url and title in the intent under
 * play_url and title, and initEventAndData reads them back, shows the title and starts a
 * StandardGSYVideoPlayer. The player's own back, title and full-screen controls are hidden, and
 * the page's back image calls onBackPressed instead. The shared GSYVideoManager is paused on both
 * pause and stop and released on destroy.
 */
package com.mivenix.kct.ui.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

import org.xutils.view.annotation.ViewInject;

public class ShuZiRenActivity extends BaseActivityByDust {
    @ViewInject(R.id.iv_back)
    private JImageView ivBack;
    @ViewInject(R.id.tvTitle)
    private JTextView tvTitle;
    @ViewInject(R.id.videoPlayer)
    private StandardGSYVideoPlayer videoPlayer;

    private String playUrl;
    private String title;

    @Override
    protected void initEventAndData() {
        // The extras must be read first, because the title and the player setup below use them; a
        // missing extra leaves its field null.
        initIntent(getIntent());
        tvTitle.setText(title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The player's built-in controls are hidden because the page has its own back button and
        // title.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // false turns off caching while playing; startPlayLogic then starts playback right away.
        videoPlayer.setUp(playUrl, false, title);
        videoPlayer.startPlayLogic();
    }

    private void initIntent(Intent intent) {
        playUrl = intent.getStringExtra("play_url");
        title = intent.getStringExtra("title");
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused again on stop, so playback stays halted while the activity is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // The shared manager is released before super.onDestroy, so it no longer holds this page's
        // player.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }


    /**
     * 初始化 statusBar
     */
    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.status_bar_view)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shu_zi_ren;
    }

    /**
     * The extra keys written here must match the ones initIntent reads.
     */
    public static void start(Context context, String playUrl, String title) {
        Intent intent = new Intent(context, ShuZiRenActivity.class);
        intent.putExtra("play_url", playUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
