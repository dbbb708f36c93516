/*
 * Ad playback data that adds nothing to the title, path and thumbnail.
 */
package com.tj.tjplayer.video.ad;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 广告视频的播放数据
 */
public class AdVideoModel extends BaseVideoModel {

    public AdVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }
}
