// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.utils.GSYVideoHelper.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** One list player that moves between rows: its settings, the row it plays for, and its small window. */
public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder;
    private GSYBaseVideoPlayer smallPlayer;
    private int playPosition = -1;
    private String playTag = "";
    private ViewGroup playContainer;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
        if (builder != null) builder.build(player);
    }

    public int getPlayPosition() {
        return player.getPlayPosition() < 0 ? -1 : player.getPlayPosition();
    }

    public String getPlayTAG() {
        return player.getPlayTag();
    }

    public boolean isSmall() {
        return smallPlayer != null;
    }

    public boolean isFull() {
        return GSYVideoManagerFullState.isFull(context);
    }

    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        if (smallPlayer == null) smallPlayer = player.showSmallVideo(size, actionBar, statusBar);
    }

    public void smallVideoToNormal() {
        if (smallPlayer == null) return;
        player.hideSmallVideo();
        smallPlayer = null;
    }

    /**
     * Binds a row: the row that is to play gets the player in its container, every other row its cover
     * and play button (a recycled row that held the player gives it up).
     */
    public void addVideoPlayer(int position, View cover, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == playPosition && tag.equals(playTag)) {
            if (player.getParent() instanceof ViewGroup) ((ViewGroup) player.getParent()).removeView(player);
            container.addView(player);
            playContainer = container;
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (container == playContainer) playContainer = null;
            container.addView(cover);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    /** The row that plays next; its container gets the player when the row is bound again. */
    public void setPlayPositionAndTag(int position, String tag) {
        playPosition = position;
        playTag = tag;
    }

    /** Plays the builder's url in the player, for the row set by setPlayPositionAndTag. */
    public void startPlay() {
        if (builder != null) builder.build(player);
        player.setPlayPosition(playPosition);
        player.setPlayTag(playTag);
        player.startPlayLogic();
    }

    /** Stops the player and takes it off its row. */
    public void releaseVideoPlayer() {
        if (smallPlayer != null) smallVideoToNormal();
        player.release();
        player.onVideoReset();
        if (player.getParent() instanceof ViewGroup) ((ViewGroup) player.getParent()).removeView(player);
        player.setPlayPosition(-22);
        player.setPlayTag("");
        playPosition = -1;
        playTag = "";
        playContainer = null;
    }

    /** The helper's settings: those of GSYVideoOptionBuilder, and whether full screen hides the bars. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }
    }

    private static class GSYVideoManagerFullState {
        static boolean isFull(Context context) {
            android.app.Activity activity = CommonUtil.scanForActivity(context);
            return activity != null && com.shuyu.gsyvideoplayer.GSYVideoManager.isFullState(activity);
        }
    }
}
