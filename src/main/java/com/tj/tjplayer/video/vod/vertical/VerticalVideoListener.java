/*
 * Four state callbacks with no arguments, including one for playing.
 */
package com.tj.tjplayer.video.vod.vertical;

/**
 * 竖屏视频的播放状态：准备中、暂停、播完
 */
public interface VerticalVideoListener {
    void onPrepareing();

    void onPlaying();

    void onPause();

    void onComplete();
}
