// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * Full screen and small window: a copy of the player (same class, made with its (Context, Boolean) constructor)
 * goes into the activity's content view, takes over the playback and the settings, and hands them back when
 * it leaves.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    protected boolean mShowFullAnimation = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mAutoFullWithSize;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected GSYBaseVideoPlayer mFullFrom;
    protected int mOrientationBeforeFull = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIfCurrentIsFullscreen) clearFullscreenLayout();
                    else startWindowFullscreen(getContext(), true, true);
                }
            });
        }
        if (mBackButton != null && mIfCurrentIsFullscreen) {
            mBackButton.setVisibility(VISIBLE);
            mBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearFullscreenLayout();
                }
            });
        }
        updateFullscreenImage();
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        updateFullscreenImage();
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        updateFullscreenImage();
    }

    protected void updateFullscreenImage() {
        if (mFullscreenButton == null) return;
        int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
        if (res != 0) mFullscreenButton.setImageResource(res);
    }

    protected ViewGroup getViewGroup(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** A new player of this class for full screen (true) or the small window (false). */
    protected GSYBaseVideoPlayer newPlayer(Context context, boolean full) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, full);
        } catch (Exception e) {
            try {
                GSYBaseVideoPlayer player = getClass().getConstructor(Context.class).newInstance(context);
                player.mIfCurrentIsFullscreen = full;
                return player;
            } catch (Exception e2) {
                throw new IllegalStateException("cannot make a copy of " + getClass().getName(), e2);
            }
        }
    }

    /** Copies the settings and state of one player to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mMapHeadData = from.mMapHeadData;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYStateUiListener = from.mGSYStateUiListener;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mThumbPlay = from.mThumbPlay;
        to.mDismissControlTime = from.mDismissControlTime;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mLockLand = from.mLockLand;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mAutoFullWithSize = from.mAutoFullWithSize;
        to.mEnlargeImageRes = from.mEnlargeImageRes;
        to.mShrinkImageRes = from.mShrinkImageRes;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(from.mTitle);
        to.updateFullscreenImage();
    }

    /** Moves the playback (if this player has it) to the other player. */
    protected void handOver(GSYBaseVideoPlayer to) {
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (manager.listener() == this) {
            manager.setLastListener(this);
            manager.setListener(to);
            removeTextureView();
            to.addTextureView();
        }
        to.setStateAndUi(mCurrentState < 0 ? CURRENT_STATE_NORMAL : mCurrentState);
    }

    /**
     * The actionBar flag is only stored here and nothing hides the action bar, whereas the library
     * hides it on entering full screen when asked.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mActionBar = actionBar;
        mStatusBar = statusBar;
        ViewGroup vp = getViewGroup(context);
        if (vp == null) return null;
        View old = vp.findViewById(GSYVideoBaseManager.FULLSCREEN_ID);
        if (old != null && old.getParent() instanceof ViewGroup) vp.removeView((View) old.getParent());
        GSYBaseVideoPlayer full = newPlayer(context, true);
        full.setId(GSYVideoBaseManager.FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mFullFrom = this;
        cloneParams(this, full);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.BLACK);
        frameLayout.addView(full, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        vp.addView(frameLayout, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        handOver(full);
        resolveFullVideoShow(context, full, frameLayout);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Turns the screen and hides the system bars for the full-screen player. */
    protected void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        // This stub requests landscape on the activity itself; the library turns the screen
        // through its OrientationUtils helper.
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return;
        gsyVideoPlayer.mOrientationBeforeFull = activity.getRequestedOrientation();
        boolean portraitVideo = getGSYVideoManager().getCurrentVideoHeight() > getGSYVideoManager().getCurrentVideoWidth();
        if (mLockLand || !(mAutoFullWithSize && portraitVideo)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (mStatusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The full-screen player leaves: the normal player takes the playback back. */
    protected void clearFullscreenLayout() {
        if (!mIfCurrentIsFullscreen) return;
        ViewGroup vp = getViewGroup(getContext());
        View frame = (View) getParent();
        Activity activity = CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(mOrientationBeforeFull);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mFullFrom != null) {
            mFullFrom.resolveNormalVideoShow(frame, vp, (GSYVideoPlayer) this);
        } else if (frame != null && vp != null) {
            vp.removeView(frame);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Back from full screen: removes the full-screen view and takes its playback and state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        takeBack(oldF, gsyVideoPlayer);
        mIfCurrentIsFullscreen = false;
        updateFullscreenImage();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
    }

    private void takeBack(View oldF, GSYBaseVideoPlayer from) {
        if (oldF != null && oldF.getParent() instanceof ViewGroup) ((ViewGroup) oldF.getParent()).removeView(oldF);
        if (from == null) return;
        mCurrentPosition = from.mCurrentPosition;
        mHadPlay = from.mHadPlay;
        GSYVideoBaseManager manager = getGSYVideoManager();
        if (manager.listener() == from) {
            from.removeTextureView();
            manager.setListener(this);
            manager.setLastListener(null);
            addTextureView();
        }
        setStateAndUi(from.mCurrentState);
    }

    /** Shows the playback in a small window of the given size at the bottom right of the screen. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getViewGroup(getContext());
        if (vp == null) return null;
        View old = vp.findViewById(GSYVideoBaseManager.SMALL_ID);
        if (old != null) vp.removeView(old);
        GSYBaseVideoPlayer small = newPlayer(getContext(), false);
        small.setId(GSYVideoBaseManager.SMALL_ID);
        small.mFullFrom = this;
        cloneParams(this, small);
        // The actionBar and statusBar arguments are ignored in this stub; the library takes the
        // bar heights into account when placing the window.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        vp.addView(small, lp);
        handOver(small);
        small.setSmallVideoTextureView(new SmallWindowDrag(small));
        setViewShowState(small.mTopContainer, GONE);
        setViewShowState(small.mBottomContainer, GONE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, small);
        return small;
    }

    /** Closes the small window; this player takes the playback back. */
    public void hideSmallVideo() {
        ViewGroup vp = getViewGroup(getContext());
        View small = vp == null ? null : vp.findViewById(GSYVideoBaseManager.SMALL_ID);
        if (small instanceof GSYBaseVideoPlayer) {
            takeBack(small, (GSYBaseVideoPlayer) small);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, this);
        }
    }

    /** The touch listener of the small window's video. */
    protected void setSmallVideoTextureView(View.OnTouchListener onTouchListener) {
        View surface = mTextureViewGroup != null ? mTextureViewGroup : this;
        surface.setOnTouchListener(onTouchListener);
        setViewShowState(mStartButton, GONE);
        setViewShowState(mThumbImageViewLayout, GONE);
    }

    /** The player now showing this playback: the full-screen or small-window copy, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        ViewGroup vp = getViewGroup(getContext());
        if (vp != null) {
            View full = vp.findViewById(GSYVideoBaseManager.FULLSCREEN_ID);
            if (full instanceof GSYVideoPlayer) return (GSYVideoPlayer) full;
            View small = vp.findViewById(GSYVideoBaseManager.SMALL_ID);
            if (small instanceof GSYVideoPlayer) return (GSYVideoPlayer) small;
        }
        return (GSYVideoPlayer) this;
    }

    /**
     * The screen turned: landscape brings the playback to full screen, portrait takes it back from a
     * full-screen copy. (The orientation helper is not needed for that here.)
     */
    public void onConfigurationChanged(Activity activity, android.content.res.Configuration newConfig,
                                       com.shuyu.gsyvideoplayer.utils.OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        GSYVideoPlayer full = getFullWindowPlayer();
        if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            if (full == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (full != null) {
            full.onBackFullscreen();
        }
    }

    /** The full-screen copy of this player, or null when it is not full screen. */
    public GSYVideoPlayer getFullWindowPlayer() {
        ViewGroup vp = getViewGroup(getContext());
        View full = vp == null ? null : vp.findViewById(GSYVideoBaseManager.FULLSCREEN_ID);
        return full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null;
    }

    /**
     * Never read in this stub, which switches instantly; the library animates entering and leaving
     * full screen when this is true.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /**
     * Stored and copied, but nothing in this stub rotates with the device; in the library it lets
     * the orientation helper follow the sensor.
     */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /**
     * Stored and copied only; this stub has no lock button, which the library shows in full screen
     * when this is set.
     */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    /** Full screen stays upright: sized by the video, and the video is taller than wide. */
    public boolean isVerticalFullByVideoSize() {
        return mAutoFullWithSize && getGSYVideoManager().getCurrentVideoHeight() > getGSYVideoManager().getCurrentVideoWidth();
    }

    /** Drags the small window around the screen. */
    private static class SmallWindowDrag implements View.OnTouchListener {
        private final View window;
        private float lastX;
        private float lastY;

        SmallWindowDrag(View window) {
            this.window = window;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = event.getRawX();
                lastY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                window.setTranslationX(window.getTranslationX() + event.getRawX() - lastX);
                window.setTranslationY(window.getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
            }
            return true;
        }
    }
}
