/*
 * Playback data of title, path and thumbnail, set only in the constructor and exposed through
 * getters alone.
 */
package com.tj.tjplayer.video.base;

/**
 * 播放数据：标题、播放地址和封面图
 */
public class BaseVideoModel {
    private String title;
    private String path;
    private String thumb;

    public BaseVideoModel(String title, String path, String thumb) {
        this.title = title;
        this.path = path;
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }
}
