/*
 * Holds one live-room comment as plain fields with getters and setters, Serializable so it can be
 * passed in an Intent or a Bundle. The one computed member, getCreatedDate, turns the createdTime
 * text into epoch milliseconds, giving a number to compare or sort by, and returns 0 when the text
 * can't be read.
 */
package com.mivenix.kct.ui.liveroom.bean;

import java.io.Serializable;

/**
 * A comment in a live room.
 */
public class LiveComment implements Serializable {

    /**
     * The id is a String here, while userId is an int.
     */
    private String id;
    private String comment;
    private String memberName;
    private String memberImg;
    private int userId;
    private String createdTime;
    private int type;
    private String position;
    /**
     * topCount and replyCount start at 0 and change only through their setters; nothing here keeps
     * replyCount in step with hasChild.
     */
    private int topCount;
    private int replyCount;
    private boolean hasChild;
    /**
     * Stored as one String; this class doesn't split it into separate numbers.
     */
    private String longitudeLatitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * createdTime ("yyyy-MM-dd HH:mm:ss") in milliseconds; 0 when it can't be read.
     */
    public long getCreatedDate() {
        // A new SimpleDateFormat per call means no instance is shared across threads. Parsing uses
        // the device's default time zone, so the same text gives different milliseconds on devices
        // in different zones.
        try {
            // parse is lenient by default and reads from the start without needing the whole text.
            // An out-of-range field such as minute 75 rolls over instead of failing, and trailing
            // text is ignored.
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).parse(createdTime).getTime();
        } catch (Exception e) {
            // Reached for a null createdTime, for text that doesn't match from the start (such as
            // "12:00"), or for any other exception. 0 is the epoch itself, so such comments sort
            // first.
            return 0;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }
}
