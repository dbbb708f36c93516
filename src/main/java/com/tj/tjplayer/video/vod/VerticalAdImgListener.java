/*
 * One callback with no arguments, fired for the tap alone.
 */
package com.tj.tjplayer.video.vod;

/**
 * 点了播放器上的广告图
 */
public interface VerticalAdImgListener {
    void onClickAdImgListener();
}
