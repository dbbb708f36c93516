/*
 * Live-stream player in the black theme. It picks a landscape or portrait layout from the
 * fullscreen flag, binds the play count, like count, like animation and share views found in that
 * layout, and forwards clicks to listeners set by the caller. Entering fullscreen produces a
 * second player instance, and startWindowFullscreen and resolveFullVideoShow copy the model,
 * listeners and counts onto it so both views show the same data. Horizontal drags never seek, and
 * double taps do nothing.
 */
package com.mivenix.kct.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mivenix.kct.R;
import com.mivenix.kct.view.bezier.PeriscopeLayout;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.video.base.BaseVideoModel;
import com.tj.tjplayer.video.live.LiveVideoModel;

public class LiveBlackVideoPlayer extends BaseBlackVideoPlayer {
    private TextView tvPlayCount;//播放次数
    private LinearLayoutCompat layoutLoveContainer;//点赞容器布局
    private TextView tvLoveCount;//点赞数量
    private PeriscopeLayout layoutLoveAnimation;//点赞动画容器
    private ImageView ivLandShare;//横屏状态下分享
    private View.OnClickListener mLiveVideoLandLove; //点赞
    private View.OnClickListener mLiveVideoLandShare;//分享
    /**
     * Stored as ints so they can be pushed to the fullscreen copy, which has its own text views.
     */
    private int loveCount;
    private int playCount;

    public LiveBlackVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LiveBlackVideoPlayer(Context context) {
        super(context);
    }

    public LiveBlackVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // mIfCurrentIsFullscreen decides which layout is inflated, so the fullscreen instance gets
        // the land layout and the inline one gets the normal layout.
        if (mIfCurrentIsFullscreen) {
            return R.layout.tjplayer_video_live_black_land;
        } else {
            return R.layout.tjplayer_video_live_black_normal;
        }
    }

    @Override
    protected void init(Context context) {
        // initView must run after super.init, which inflates the layout from getLayoutId. Any id
        // absent from that layout leaves its field null, and every later use checks for null.
        super.init(context);
        initView();
    }

    private void initView() {
        tvPlayCount = (TextView) findViewById(R.id.tv_play_count);
        layoutLoveContainer = (LinearLayoutCompat) findViewById(R.id.layout_zan);
        tvLoveCount = (TextView) findViewById(R.id.tv_zan_count);
        layoutLoveAnimation = (PeriscopeLayout) findViewById(R.id.layout_love);
        ivLandShare = (ImageView) findViewById(R.id.iv_share);
        if (ivLandShare != null) {
            // The share listener field is read at click time, so a listener set after init, or
            // copied onto the fullscreen instance, still takes effect.
            ivLandShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mLiveVideoLandShare != null) {
                        mLiveVideoLandShare.onClick(view);
                    }
                }
            });
        }
        if (layoutLoveContainer != null) {
            // A tap adds the heart animation locally before calling the listener, so the animation
            // plays even when no listener is set.
            layoutLoveContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutLoveAnimation != null) {
                        layoutLoveAnimation.addHeart();
                    }
                    if (mLiveVideoLandLove != null) {
                        mLiveVideoLandLove.onClick(view);
                    }
                }
            });
        }
    }

    private LiveVideoModel mLiveVideoModel;

    @Override
    public void setUp(BaseVideoModel videoModel) {
        // The cast throws ClassCastException for any model that is not a LiveVideoModel. The model
        // is kept so getVideoModel and the fullscreen copy can return it, then the base setUp
        // overload is called.
        mLiveVideoModel = (LiveVideoModel) videoModel;
        setUp(videoModel, false);
    }

    @Override
    public BaseVideoModel getVideoModel() {
        return mLiveVideoModel;
    }

    @Override
    public void setOnLandShareListener(View.OnClickListener videoLandShare) {
        this.mLiveVideoLandShare = videoLandShare;
    }

    @Override
    public void setOnLandLoveListener(View.OnClickListener videoLandLove) {
        this.mLiveVideoLandLove = videoLandLove;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast requires the base class to build the fullscreen player as this same class.
        // Counts go through the public setters so the new instance's own text views are filled,
        // not just its fields.
        LiveBlackVideoPlayer liveVideoPlayer = (LiveBlackVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        liveVideoPlayer.mLiveVideoModel = this.mLiveVideoModel;
        liveVideoPlayer.mLiveVideoLandLove = this.mLiveVideoLandLove;
        liveVideoPlayer.mLiveVideoLandShare = this.mLiveVideoLandShare;
        liveVideoPlayer.setPlayCount(this.playCount);
        liveVideoPlayer.setLoveCount(this.loveCount);
        return liveVideoPlayer;
    }

    @Override
    protected void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        // Applies the same copy as startWindowFullscreen to the player passed in here. A null
        // player is skipped.
        if (gsyVideoPlayer != null) {
            LiveBlackVideoPlayer liveVideoPlayer = (LiveBlackVideoPlayer) gsyVideoPlayer;
            liveVideoPlayer.mLiveVideoModel = this.mLiveVideoModel;
            liveVideoPlayer.mLiveVideoLandLove = this.mLiveVideoLandLove;
            liveVideoPlayer.mLiveVideoLandShare = this.mLiveVideoLandShare;
            liveVideoPlayer.setPlayCount(this.playCount);
            liveVideoPlayer.setLoveCount(this.loveCount);
        }
    }

    @Override
    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
        setLoveCount();
    }

    @Override
    public void setPlayCount(int playCount) {
        this.playCount = playCount;
        setPlayCount();
    }

    private void setPlayCount() {
        if (tvPlayCount != null) {
            tvPlayCount.setText(String.valueOf(playCount));
        }
    }

    private void setLoveCount() {
        if (tvLoveCount != null) {
            tvLoveCount.setText(parseLoveCount(loveCount));
        }
    }

    private String parseLoveCount(int loveCount) {
        // Like counts above 99999 collapse to a fixed label: 100000 shows "10w+" while 99999 shows
        // "99999". Play counts have no such cap.
        return loveCount > 99999 ? "10w+" : String.valueOf(loveCount);
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Clearing mChangePosition before the base handler runs keeps a horizontal drag from being
        // handled as a seek.
        mChangePosition = false;
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    /**
     * Empty override, so double taps on the surface are ignored instead of getting the base
     * behaviour.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

}
