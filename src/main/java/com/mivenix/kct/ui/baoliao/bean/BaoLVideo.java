/*
 * Holds one video of a tip: where it is and its width and height.
 */
package com.mivenix.kct.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 报料的一个视频: its address and size.
 */
public class BaoLVideo implements Serializable {

    private String videoUrl;
    /**
     * Width and height stay 0 until set.
     */
    private int videoWidth;
    private int videoHeight;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
