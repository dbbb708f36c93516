/*
 * Gathers the fields of one history entry: which content it is (type, id, typeId, source), its
 * title, picture and video, and who viewed it, by user id or by device id and type. Each field has
 * a plain setter and getter and no checks.
 */
package com.mivenix.kct.bean;

public class AddHistoryParams implements java.io.Serializable {
    /**
     * The four int fields read 0 until set, and the Strings read null.
     */
    private int contentType;
    private int contentID;
    private String imageUrl;
    private int sourceType;
    private String title;
    private int typeId;
    private String videoUrl;
    /**
     * An int, so an entry with no user set carries 0; deviceId and deviceType name the device
     * alongside.
     */
    private int userId;
    private String deviceId;
    private String deviceType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getContentID() {
        return contentID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
