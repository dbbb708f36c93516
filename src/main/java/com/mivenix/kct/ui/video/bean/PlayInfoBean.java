/*
 * Holds one playable video: its cover picture, its stream address and its pixel size. It is
 * Serializable, so it can travel in an Intent extra or a Bundle.
 */
package com.mivenix.kct.ui.video.bean;

public class PlayInfoBean implements java.io.Serializable {
    private String coverUrl;
    private String playUrl;
    /**
     * Unset sizes stay 0, so a caller that works out an aspect ratio from them must handle zero.
     */
    private int videoHeight;
    private int videoWidth;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
