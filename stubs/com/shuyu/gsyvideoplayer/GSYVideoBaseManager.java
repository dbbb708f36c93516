// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.GSYVideoBaseManager, on Android's MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Holds the one MediaPlayer that plays at a time, the player view it plays for (the listener), and that view's
 * list tag and position; hands the MediaPlayer's events to the listener.
 */
public abstract class GSYVideoBaseManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {
    /** Ids of the full-screen and small-window copies a player puts into the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    /**
     * Both ids here come from View.generateViewId when the class loads, so they can change from
     * run to run, unlike GSYVideoPlayer, which uses fixed resource ids for its full-screen and
     * small-window copies.
     */
    public static final int SMALL_ID = View.generateViewId();

    protected MediaPlayer mediaPlayer;
    protected boolean prepared;
    protected Surface surface;
    protected WeakReference<GSYMediaPlayerListener> listener;
    protected WeakReference<GSYMediaPlayerListener> lastListener;
    protected String playTag = "";
    protected int playPosition = -22;
    protected boolean needMute;
    protected int currentVideoWidth;
    protected int currentVideoHeight;

    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    public void setLastListener(GSYMediaPlayerListener listener) {
        lastListener = listener == null ? null : new WeakReference<>(listener);
    }

    /**
     * GSYVideoPlayer by default plays through IJKPlayer and hands prepare to a worker thread's
     * handler; this stub instead builds an Android MediaPlayer and sets it up at once on the
     * caller's thread.
     */
    public void prepare(Context context, String url, Map<String, String> header, boolean looping, float speed) {
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        try {
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url), header);
            mediaPlayer.setLooping(looping);
            if (surface != null) mediaPlayer.setSurface(surface);
            applyMute();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (Exception ignored) {
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        currentVideoWidth = 0;
        currentVideoHeight = 0;
    }

    public void start() {
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    public void seekTo(long time) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo((int) time);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        applyMute();
    }

    private void applyMute() {
        if (mediaPlayer != null) mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    /** Stops the playback: the owning view goes back to its normal state, and the MediaPlayer is released. */
    protected void releaseAll() {
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onCompletion();
        releaseMediaPlayer();
        setListener(null);
        setLastListener(null);
        playTag = "";
        playPosition = -22;
    }

    protected static boolean hasFullView(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return false;
        ViewGroup vp = activity.findViewById(Window.ID_ANDROID_CONTENT);
        return vp != null && vp.findViewById(FULLSCREEN_ID) != null;
    }

    /** Leaves the full-screen copy if one is showing; true if it did. */
    protected boolean backFromFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View full = vp == null ? null : vp.findViewById(FULLSCREEN_ID);
        if (!(full instanceof GSYMediaPlayerListener)) return false;
        ((GSYMediaPlayerListener) full).onBackFullscreen();
        return true;
    }

    /**
     * GSYVideoPlayer posts each player event to the listener through a main-thread handler, but
     * this stub calls the listener directly on whatever thread MediaPlayer calls back on.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onAutoCompletion();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onBufferingUpdate(percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onSeekComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onInfo(what, extra);
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
        GSYMediaPlayerListener current = listener();
        if (current != null) current.onVideoSizeChanged();
    }
}
