/*
 * On-demand player in the black theme. It works like the live black player but takes a
 * VodVideoModel and keeps the thumbnail visible while preparing. The layout is chosen from the
 * fullscreen flag, and its count, like and share views are bound after the base init. Clicks on
 * those views go to listeners set by the caller. On entering fullscreen, the model, listeners and
 * counts are copied onto the new player so its land layout shows the same data. Dragging never
 * seeks and double taps are ignored.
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
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

public class VodBlackVideoPlayer extends BaseBlackVideoPlayer {
    private TextView tvPlayCount;//播放次数
    private LinearLayoutCompat layoutLoveContainer;//点赞容器布局
    private TextView tvLoveCount;//点赞数量
    private PeriscopeLayout layoutLoveAnimation;//点赞动画容器
    private ImageView ivLandShare;//横屏状态下分享
    private View.OnClickListener mVodVideoLandLove; //点赞
    private View.OnClickListener mVodVideoLandShare;//分享
    /**
     * Held as ints so they can be re-applied to the fullscreen instance's own views.
     */
    private int loveCount;
    private int playCount;

    public VodBlackVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VodBlackVideoPlayer(Context context) {
        super(context);
    }

    public VodBlackVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The fullscreen instance inflates the land layout and the inline player the normal one,
        // so view lookups in initView depend on this choice.
        if (mIfCurrentIsFullscreen) {
            return R.layout.tjplayer_video_vod_black_land;
        } else {
            return R.layout.tjplayer_video_vod_black_normal;
        }
    }

    @Override
    protected void init(Context context) {
        // initView runs after super.init has inflated the layout. Ids not present in the chosen
        // layout leave null fields that every later use checks.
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
            // mVodVideoLandShare is read when clicked, so setting or copying it after init still
            // works.
            ivLandShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mVodVideoLandShare != null) {
                        mVodVideoLandShare.onClick(view);
                    }
                }
            });
        }
        if (layoutLoveContainer != null) {
            // The heart animation is added before the listener call and runs even with no
            // listener.
            layoutLoveContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (layoutLoveAnimation != null) {
                        layoutLoveAnimation.addHeart();
                    }
                    if (mVodVideoLandLove != null) {
                        mVodVideoLandLove.onClick(view);
                    }
                }
            });
        }
    }

    private VodVideoModel mVodVideoModel;

    @Override
    public void setUp(BaseVideoModel videoModel) {
        // A model that is not a VodVideoModel makes this cast throw ClassCastException. The model
        // is stored for getVideoModel and for copying to fullscreen before the base setUp overload
        // runs.
        mVodVideoModel = (VodVideoModel) videoModel;
        setUp(videoModel, false);
    }

    @Override
    public BaseVideoModel getVideoModel() {
        return mVodVideoModel;
    }

    @Override
    public void setOnLandShareListener(View.OnClickListener videoLandShare) {
        this.mVodVideoLandShare = videoLandShare;
    }

    @Override
    public void setOnLandLoveListener(View.OnClickListener videoLandLove) {
        this.mVodVideoLandLove = videoLandLove;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class must create the fullscreen player as this class for the cast to hold.
        // Using the setters, rather than the fields, refreshes the new instance's count text
        // views.
        VodBlackVideoPlayer vodVideoPlayer = (VodBlackVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        vodVideoPlayer.mVodVideoModel = this.mVodVideoModel;
        vodVideoPlayer.mVodVideoLandLove = this.mVodVideoLandLove;
        vodVideoPlayer.mVodVideoLandShare = this.mVodVideoLandShare;
        vodVideoPlayer.setLoveCount(this.loveCount);
        vodVideoPlayer.setPlayCount(this.playCount);
        return vodVideoPlayer;
    }

    @Override
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        // Gives the player passed in the same model, listeners and counts as startWindowFullscreen
        // does. Nothing is done for null.
        if (gsyVideoPlayer != null) {
            VodBlackVideoPlayer vodVideoPlayer = (VodBlackVideoPlayer) gsyVideoPlayer;
            vodVideoPlayer.mVodVideoModel = this.mVodVideoModel;
            vodVideoPlayer.mVodVideoLandLove = this.mVodVideoLandLove;
            vodVideoPlayer.mVodVideoLandShare = this.mVodVideoLandShare;
            vodVideoPlayer.setLoveCount(this.loveCount);
            vodVideoPlayer.setPlayCount(this.playCount);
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
        // Like counts above 99999 display as "10w+": 123456 becomes "10w+" and 5000 stays "5000".
        return loveCount > 99999 ? "10w+" : String.valueOf(loveCount);
    }

    /**
     * Left empty, so double taps do nothing instead of getting the base behaviour.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Resetting mChangePosition before delegating stops horizontal drags from seeking.
        mChangePosition = false;
        super.touchSurfaceMove(deltaX, deltaY, y);
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Forces the thumbnail container visible after super's preparing UI, so the cover stays on
        // screen while the video prepares, whatever visibility super chose.
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }
}
