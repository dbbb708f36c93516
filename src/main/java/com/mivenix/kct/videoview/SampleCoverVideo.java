/*
 * Standard player with a cover image and a mute toggle, using a single cover layout for both
 * inline and fullscreen. The cover container is shown while the state is idle or in error and
 * hidden once a video surface is updated. setViewShowState refuses every request to hide it, so in
 * this class only onSurfaceUpdated hides it. The mute button flips a local flag and applies it
 * through GSYVideoManager. The fullscreen copy reloads the same cover and takes over the mute flag
 * and icon, and small-window copies lose their start button.
 */
package com.mivenix.kct.videoview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.mivenix.kct.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 继承至StandardGSYVideoPlayer，支持封面demo
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private static final String TAG = "SampleCoverVideo";
    ImageView mCoverImage;

    /**
     * Kept together with mDefaultRes so the fullscreen copy can repeat the same cover load.
     */
    String mCoverOriginUrl;

    int mDefaultRes;

    /*setMute*/
    private RelativeLayout surface_container;
    ImageView closeSoundIV;
    /**
     * Local copy of the mute state that the toggle flips and pushes to GSYVideoManager. It starts
     * unmuted.
     */
    boolean isNeedMute = false;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        closeSoundIV=(ImageView)findViewById(R.id.close_sound);
        surface_container = (RelativeLayout) findViewById(R.id.surface_container);

        // The cover container is made visible when the state is -1, CURRENT_STATE_NORMAL or
        // CURRENT_STATE_ERROR. Any other state leaves its visibility as the base init set it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.video_seek_progress_by_dust),
                getResources().getDrawable( R.drawable.video_seek_thumb_by_dust));

        /*设置静音*/
        closeSoundIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isNeedMute=!isNeedMute;
                if(isNeedMute){
                    closeSoundIV.setImageResource(R.drawable.video_play_no_sound);
                }else{
                    closeSoundIV.setImageResource(R.drawable.live_blue_btn_voicce);
                }
                GSYVideoManager.instance().setNeedMute(isNeedMute);
            }
        });

    }

    public ImageView getSoundBtn(){
        return closeSoundIV;
    }

    /**
     * 加载封面
     */
    public void loadCoverImage(String url, int res) {
        this.mCoverOriginUrl = url;
        this.mDefaultRes = res;
        // res is shown as the placeholder while Glide loads url. url and res are saved first so a
        // later fullscreen switch can repeat the load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(res)
                .centerCrop()
                .priority(Priority.NORMAL);
        Glide.with(getContext())
                .load(url)
                .apply(options)
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The fullscreen player is a separate SampleCoverVideo instance. It needs the cover
        // reloaded, and its isNeedMute and icon set from this one. Without that, its flag would
        // start false while sound is muted, and the next tap would set mute again instead of
        // unmuting.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        sampleCoverVideo.isNeedMute = isNeedMute;
        sampleCoverVideo.closeSoundIV.setImageResource(isNeedMute ? R.drawable.video_play_no_sound : R.drawable.live_blue_btn_voicce);
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small-window copy hides its start button and then drops the reference, so this field
        // can no longer show it on that copy.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // When a surface arrives, the cover is hidden with setVisibility directly, going around
        // the setViewShowState guard below.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request through this path to make the cover container INVISIBLE or GONE is dropped.
        // Requests for VISIBLE, and for all other views, pass through to the base class.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
    }

    /**
     * The preparing, buffering, playing and start-after-prepared overrides only add a debug log
     * after the base behaviour.
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
    }
    private BottomLayoutShowListener mBottomLayoutShowListener;
    public void setmBottomLayoutShowListener(BottomLayoutShowListener mBottomLayoutShowListener){
        this.mBottomLayoutShowListener=mBottomLayoutShowListener;
    }

    @Override
    public int getLayoutId() {
        // One layout for every mode, unlike the black players, which choose by fullscreen flag.
        return R.layout.video_layout_cover;
    }

    /**
     * 播放页面下方控制栏显示监听
     */
    public interface  BottomLayoutShowListener{
        /**
         *  播放页面下方控制栏显示监听
         * @param bottomContainer 下方控制栏布局
         * @param isShow 是否显示
         */
        void bottomLayout(View bottomContainer, boolean isShow);
    }
}
