/*
 * Holds one picture entry with its several sizes and thumbnails, a caption, a duration, a type,
 * and a target given either as a Content or as a link. All fields are mutable with no checks.
 * Unset strings and the content are null, and unset numbers are 0.
 */
package com.mivenix.kct.bean;

public class Image implements java.io.Serializable {
    /**
     * The big, normal and long picture addresses are independent, and setting one never fills
     * another, so a caller must fall back between them itself.
     */
    private String imgUrlBig;
    private String imgUrl;
    private String longPicUrl;
    private String blockPicThumbnail;
    private String longResouceThumbnail;
    private String desc;
    /**
     * This int has no unit stated here, and 0 is both its default and a possible real value.
     */
    private int duration;
    private int type;
    /**
     * This is stored by reference, so edits made to the Content after setContent show through
     * getContent.
     */
    private Content content;
    private String linkUrl;

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLongPicUrl() {
        return longPicUrl;
    }

    public void setLongPicUrl(String longPicUrl) {
        this.longPicUrl = longPicUrl;
    }

    public String getBlockPicThumbnail() {
        return blockPicThumbnail;
    }

    public void setBlockPicThumbnail(String blockPicThumbnail) {
        this.blockPicThumbnail = blockPicThumbnail;
    }

    public String getLongResouceThumbnail() {
        return longResouceThumbnail;
    }

    public void setLongResouceThumbnail(String longResouceThumbnail) {
        this.longResouceThumbnail = longResouceThumbnail;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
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
}
