/*
 * One callback with no arguments; the listener gets no state.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 横屏直播点了分享
 */
public interface LiveVideoLandShare {
    void onClickLandShareListener();
}
