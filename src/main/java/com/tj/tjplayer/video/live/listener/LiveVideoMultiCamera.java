/*
 * One callback with no arguments, fired for the tap alone.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播点了多机位
 */
public interface LiveVideoMultiCamera {
    void onClickMultiCameraListener();
}
