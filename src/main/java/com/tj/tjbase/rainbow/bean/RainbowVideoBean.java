/*
 * Rainbow item that adds a play URL and a duration held as text; both are null when unset.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 带视频的彩虹模板条目
 */
public class RainbowVideoBean extends RainbowBean {
    private String playUrl;
    private String duration;

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDuration() {
        return duration;
    }
}
