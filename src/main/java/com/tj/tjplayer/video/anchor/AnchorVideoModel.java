/*
 * Anchor-show playback data with only the inherited title, path and thumbnail.
 */
package com.tj.tjplayer.video.anchor;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 主播秀视频的播放数据
 */
public class AnchorVideoModel extends BaseVideoModel {

    public AnchorVideoModel(String title, String path, String thumb) {
        super(title, path, thumb);
    }
}
