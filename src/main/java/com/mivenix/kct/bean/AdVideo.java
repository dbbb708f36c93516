/*
 * Carries one video ad: the clip and its cover picture, two separate lengths, and the same tap
 * targets as Ad (a link, a mini-program id and path, or an in-app Content), along with its share
 * flag, title and description. Serializable, so it can be passed whole between screens.
 */
package com.mivenix.kct.bean;

public class AdVideo implements java.io.Serializable {
    private String videoUrl;
    private String videoPicUrl;
    /**
     * duration and videoDuration are set and read apart; nothing here ties one to the other or
     * fixes their unit.
     */
    private int duration;
    private int videoDuration;
    private String wechatPath;
    private String wechatAppletGhid;
    /**
     * Content must itself be Serializable for an AdVideo that holds one to serialize.
     */
    private Content content;
    /**
     * Named linkUrl here, where Ad says link, so code that copies one into the other has to map
     * the field by hand.
     */
    private String linkUrl;
    private int isLinkShare;
    private String title;
    private String desc;
    private int type;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }
}
