/*
 * Holds one item's content id and type, its own id, a likeType string, a title, and the member and
 * channel names tied to it. The first four fields can be set as well as read, while the title,
 * member and channel fields are read-only.
 */
package com.mivenix.kct.bean;

public class Top implements java.io.Serializable {
    private int contentId;
    private int contentType;
    /**
     * likeType is a string, unlike the int contentType.
     */
    private String likeType;
    private int id;
    private String title;
    private int memberId;
    private String memberName;
    private String channelName;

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

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getChannelName() {
        return channelName;
    }
}
