/*
 * One callback that passes the boolean isF with the tap.
 */
package com.tj.tjplayer.video.live.listener;

/**
 * 直播点赞：点了播放器上的点赞
 */
public interface LiveVideoTop {
    void onClickLiveTopListener(boolean isF);
}
