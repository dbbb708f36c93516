/*
 * Live playback data; needDanma starts false and changes only through its setter, because the
 * constructor takes just title, path and thumbnail.
 */
package com.tj.tjplayer.video.live;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 直播的播放数据；needDanma 为真时播放器显示弹幕
 */
public class LiveVideoModel extends BaseVideoModel {
    private boolean needDanma;

    public LiveVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }

    public boolean isNeedDanma() {
        return needDanma;
    }

    public void setNeedDanma(boolean needDanma) {
        this.needDanma = needDanma;
    }
}
