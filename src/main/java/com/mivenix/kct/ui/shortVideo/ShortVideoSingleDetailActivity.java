/*
 * Hosts one ShortVideoDetailFragment for a single video passed in the Intent, with a back button,
 * a black status bar and forwarding of activity results. Playback is paused in onStop and all
 * players are released in onDestroy.
 */
package com.mivenix.kct.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;

public class ShortVideoSingleDetailActivity extends JBaseActivity {

    private static final String SHORT_VIDEO_BEAN = "SHORT_VIDEO_BEAN";
    private static final String FROM_FLAG = "FROM_FLAG";
    private ShortVideoDetailFragment shortVideoDetailFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_single_detail_layout;
    }

    @Override
    protected void initEventAndData() {

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment gets the bean and source flag from the extras, with null, 0 as its second
        // and third arguments, and defaults to flag 0 when none was passed.
        shortVideoDetailFragment = ShortVideoDetailFragment.newInstance((ShortVideoBean) getIntent().getSerializableExtra(SHORT_VIDEO_BEAN), null, 0, getIntent().getIntExtra(FROM_FLAG, 0));
        // replace swaps out any fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, shortVideoDetailFragment).commit();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .init();
    }

    public static void launchShortVideoSingleDetail(Context context, ShortVideoBean shortVideoBean, int fromFlag) {
        Intent intent = new Intent(context, ShortVideoSingleDetailActivity.class);
        intent.putExtra(SHORT_VIDEO_BEAN, shortVideoBean);
        intent.putExtra(FROM_FLAG, fromFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 页面不在前台时
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the hosted fragment can handle it.
        if(shortVideoDetailFragment != null) {
            shortVideoDetailFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player that GSYVideoManager holds once the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
