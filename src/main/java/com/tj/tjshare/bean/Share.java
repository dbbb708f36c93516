/*
 * Records which content was shared and through which channel: a content type, a content id and one
 * of the six SHARE_TYPE codes 0 to 5. Instances come only from the static factories, each of which
 * builds through share and then sets its channel; setters allow later changes.
 */
package com.tj.tjshare.bean;

public class Share {
    public static final int SHARE_TYPE_WECHAT = 0;//分享至微信好友
    public static final int SHARE_TYPE_CIRCLE = 1;//分享至微信朋友圈
    public static final int SHARE_TYPE_QQ = 2;
    public static final int SHARE_TYPE_WEIBO = 3;
    public static final int SHARE_TYPE_LINK = 4;//复制链接分享
    public static final int SHARE_TYPE_OTHER = 5;

    private int contentType;//内容类型 如:新闻
    private int contentId;//内容ID
    private int shareType;//分享类型

    /**
     * Private, so callers must use a factory; shareType is left at the int default of zero here.
     */
    private Share(int contentType, int contentId) {
        this.contentType = contentType;
        this.contentId = contentId;
    }

    /**
     * Leaves shareType at zero, which is the same value as SHARE_TYPE_WECHAT, so a plain share
     * reads back as a WeChat share.
     */
    public static Share share(int contentType, int contentId) {
        return new Share(contentType, contentId);
    }

    public static Share shareByWechat(int contentType, int contentId) {
        Share share = share(contentType, contentId);
        share.setShareType(SHARE_TYPE_WECHAT);
        return share;
    }

    public static Share shareByCircle(int contentType, int contentId) {
        Share share = share(contentType, contentId);
        share.setShareType(SHARE_TYPE_CIRCLE);
        return share;
    }

    public static Share shareByQQ(int contentType, int contentId) {
        Share share = share(contentType, contentId);
        share.setShareType(SHARE_TYPE_QQ);
        return share;
    }

    public static Share shareByWeiBo(int contentType, int contentId) {
        Share share = share(contentType, contentId);
        share.setShareType(SHARE_TYPE_WEIBO);
        return share;
    }

    public static Share shareByLink(int contentType, int contentId) {
        Share share = share(contentType, contentId);
        share.setShareType(SHARE_TYPE_LINK);
        return share;
    }

    public static Share shareByOther(int contentType, int contentId) {
        Share share = share(contentType, contentId);
        share.setShareType(SHARE_TYPE_OTHER);
        return share;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * No range check is made: any int is stored, including values outside the six codes.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
