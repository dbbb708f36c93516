/*
 * One callback with no arguments; it signals timing and carries no data.
 */
package com.tj.tjplayer.video.vod;

/**
 * 点播播放器到了该取广告图的时候
 */
public interface AdImgDataListener {
    void onAdImgDataListener();
}
