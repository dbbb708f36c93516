/*
 * Serializable value holder for a share card. The widest constructor delegates to the
 * seven-argument one, which delegates to the text-only one. No field changes after construction.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * 分享卡片的内容（随 Intent 传给卡片页）
 */
public class ShareCardBean implements Serializable {

    private int contentId;
    private int contentType;
    private String shareTitle;
    private String shareContent;
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;
    /**
     * 卡片样式一（整图卡片）用的图片；没有时不显示样式一
     */
    private boolean showOne;
    /**
     * Null unless the nine-argument constructor supplied it.
     */
    private String shareOneImageUrl;

    public ShareCardBean(int contentId, int contentType, String shareTitle, String shareContent, String pushTime,
                         String shareImgUrl, String shareUrl) {
        // The five-argument constructor sets the text fields first; the content id and type
        // follow.
        this(shareTitle, shareContent, pushTime, shareImgUrl, shareUrl);
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public ShareCardBean(int contentId, int contentType, String shareTitle, String shareContent, String pushTime,
                         String shareImgUrl, String shareUrl, boolean showOne, String shareOneImageUrl) {
        // Builds the seven-field card first, then adds the style-one flag and image.
        this(contentId, contentType, shareTitle, shareContent, pushTime, shareImgUrl, shareUrl);
        this.showOne = showOne;
        this.shareOneImageUrl = shareOneImageUrl;
    }

    /**
     * Leaves contentId and contentType at 0, showOne false and shareOneImageUrl null.
     */
    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isShowOne() {
        return showOne;
    }

    public String getShareOneImageUrl() {
        return shareOneImageUrl;
    }
}
