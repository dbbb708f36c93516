package com.mivenix.kct.bean;

/**
 * A picture of the start ad: an image shown for its duration, opening its content, its link or a
 * mini program when tapped.
 */
public class AdImage extends Image {
    private int isLinkShare;
    private String title;
    private String wechatPath;
    private String wechatAppletGhid;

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
}
