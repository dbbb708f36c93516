/*
 * On-demand playback data; the cache flag is fixed by the constructor, has no setter, and is read
 * through getCache.
 */
package com.tj.tjplayer.video.vod.noraml;

import com.tj.tjplayer.video.base.BaseVideoModel;

/**
 * 点播的播放数据；cache 为真时边播边缓存
 */
public class VodVideoModel extends BaseVideoModel {
    private boolean cache;

    public VodVideoModel(String title, String path, String thumb, boolean cache) {
        super(title, path, thumb);
        this.cache = cache;
    }

    public boolean getCache() {
        return cache;
    }
}
