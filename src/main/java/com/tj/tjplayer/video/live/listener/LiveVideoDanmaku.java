/*
 * One callback with no arguments; the listener gets only the event.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播点了发弹幕
 */
public interface LiveVideoDanmaku {
    void onClickDanmakuListener();
}
