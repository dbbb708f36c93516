/*
 * Holds the fields every content item shares as plain mutable properties, each with a getter and a
 * setter and no checks, so any value, null included, is stored as given. The ids and the content
 * type are ints that default to 0; the times, channel id and texts are strings that default to
 * null. getCountID is the only method that does more than read or write a single field.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;

/**
 * What every content item has: its id, texts, picture, share address, times, channel and backer.
 */
public class BaseContent implements Serializable {
    /**
     * This is the main numeric id. It reads 0 when it was never set, since no constructor assigns
     * it.
     */
    private int id;
    private String title;
    private String subtitle;
    private String summary;
    private String imgUrl;
    private String shareUrl;
    /**
     * Both publish times and the creation time are stored as text exactly as set; nothing in this
     * class parses, compares or formats them.
     */
    private String publishTime;
    private String appPublishTime;
    /**
     * The channel id is a string here while id is an int, so matching it against an int id such as
     * Column's needs a conversion.
     */
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    private int contentType;
    private String backerName;
    private String backerURL;
    private String backerThumbnail;
    /**
     * This is an int that defaults to 0, unlike the backer's string fields, which default to null.
     */
    private int backerResourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    /** The id that counters (views, likes) use; subclasses may pick another one. */
    public int getCountID() {
        // Reads the field directly rather than calling getId, so a subclass that overrides only
        // getId still gets the stored id here. With id 42 and no override, this returns 42.
        return id;
    }
}
