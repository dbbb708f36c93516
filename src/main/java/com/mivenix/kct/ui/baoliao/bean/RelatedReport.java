/*
 * Holds one related report item decoded from JSON by Gson, with each field bound to the key named
 * in its SerializedName annotation, and is Serializable so it can travel through Java
 * serialization. It holds data only: getters return the stored values and setters replace them,
 * with no checks or conversion.
 */
package com.mivenix.kct.ui.baoliao.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RelatedReport implements Serializable {
    @SerializedName("editor")
    private String editor;
    /**
     * Numeric fields are boxed Integer, so a key missing from the JSON stays null rather than 0;
     * unboxing one, for example comparing getChannelId() with an int, throws a
     * NullPointerException when it is null.
     */
    @SerializedName("channelId")
    private Integer channelId;
    /**
     * Times are kept as the raw strings from the JSON; nothing here parses them or checks their
     * format.
     */
    @SerializedName("appPublishedTime")
    private String appPublishedTime;
    @SerializedName("channelName")
    private String channelName;
    @SerializedName("reporterFreNames")//上传者名字
    private String reporterFreNames;
    /**
     * Gson matches the key "cId" exactly, case included; the accessors for it are getCId and
     * setCId.
     */
    @SerializedName("cId")
    private Integer cId;
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("appPublishStatus")//发布状态
    private Integer appPublishStatus;
    @SerializedName("title")
    private String title;
    @SerializedName("listThumbnail")//列表图路径
    private String listThumbnail;
    @SerializedName("source")//来源
    private String source;
    /**
     * contentId and cId are separate keys, and nothing in this class relates one to the other.
     */
    @SerializedName("contentId")
    private Integer contentId;
    @SerializedName("contentType")//内容类型
    private Integer contentType;

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getAppPublishedTime() {
        return appPublishedTime;
    }

    public void setAppPublishedTime(String appPublishedTime) {
        this.appPublishedTime = appPublishedTime;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getReporterFreNames() {
        return reporterFreNames;
    }

    public void setReporterFreNames(String reporterFreNames) {
        this.reporterFreNames = reporterFreNames;
    }

    public String getListThumbnail() {
        return listThumbnail;
    }

    public void setListThumbnail(String listThumbnail) {
        this.listThumbnail = listThumbnail;
    }

    public Integer getAppPublishStatus() {
        return appPublishStatus;
    }

    public void setAppPublishStatus(Integer appPublishStatus) {
        this.appPublishStatus = appPublishStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getCId() {
        return cId;
    }

    public void setCId(Integer cId) {
        this.cId = cId;
    }
}
