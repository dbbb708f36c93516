/*
 * Describes a video entry by the content it belongs to (contentId and contentType) plus its own
 * title, id, url and fromFlag. Content id, type and title can be read back through getters, while
 * the remaining three fields are set only.
 */
package com.mivenix.kct.bean;

public class PseudoVideo implements java.io.Serializable {
    private int contentId;
    private int contentType;
    private String videoTitle;
    private int videoId;
    private String videoUrl;
    private int fromFlag;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * videoId and fromFlag are ints, so each is 0 until set, and an unset value looks the same as
     * an explicit 0.
     */
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }
}
