/*
 * TV live playback data using only the inherited title, path and thumbnail.
 */
package com.tj.tjplayer.video.tv;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 电视直播的播放数据
 */
public class TvVideoModel extends BaseVideoModel {

    public TvVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }
}
