/*
 * Gets the show flag from resolveDanmakuShow before the layer is shown or hidden.
 */
package com.tj.tjplayer.video.danmaku;

/**
 * 弹幕显示开关变了
 */
public interface DanmakuShowListener {
    void onClickDanmakuShowListener(boolean danmakuShow);
}
