/*
 * Holds one live stream entry read through Gson: ids, a title, a cover picture, remarks, a play
 * URL, a creation time and two int flags. Each @SerializedName value equals its field name, so the
 * JSON keys stay fixed even if a Java field is renamed.
 */
package com.mivenix.kct.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MultiLive implements Serializable {
    @SerializedName("id")
    private int id;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * coverPicId and coverPicUrl are separate keys; neither is derived from the other.
     */
    @SerializedName("coverPicId")
    private int coverPicId;

    /**
     * 封面图
     */
    @SerializedName("coverPicUrl")
    private String coverPicUrl;

    /**
     * liveId : 106
     */
    @SerializedName("liveId")
    private int liveId;

    /**
     * A boxed Long, so it is null when the key is absent, and unboxing it into a long at that
     * point throws NullPointerException.
     */
    @SerializedName("creationTime")
    private Long creationTime;

    /**
     * 备注
     */
    @SerializedName("remarks")
    private String remarks;

    /**
     * 云直播播放地址
     */
    @SerializedName("playUrl")
    private String playUrl;

    public Long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Long creationTime) {
        this.creationTime = creationTime;
    }

    /**
     * liveMain : 1
     */
    @SerializedName("liveMain")
    private int liveMain;

    /**
     * liveUsed : 0
     */
    @SerializedName("liveUsed")
    private int liveUsed;

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    /**
     * Returns the raw int; the class attaches no meaning to its values beyond the sample notes.
     */
    public int getLiveMain() {
        return liveMain;
    }

    public void setLiveMain(int liveMain) {
        this.liveMain = liveMain;
    }

    public int getLiveUsed() {
        return liveUsed;
    }

    public void setLiveUsed(int liveUsed) {
        this.liveUsed = liveUsed;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoverPicId() {
        return coverPicId;
    }

    public void setCoverPicId(int coverPicId) {
        this.coverPicId = coverPicId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
