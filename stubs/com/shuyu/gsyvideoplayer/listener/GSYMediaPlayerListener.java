// Stand-in for GSYVideoPlayer (not served): com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener.
package com.shuyu.gsyvideoplayer.listener;

/** What the video manager tells the player view that owns the current playback. */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);
}
