package com.mivenix.kct.ui.subcribe_horn.bean;

/**
 * One item of a self-media account's content page, read field by field: a ContentBean with the page's own
 * fields (order, summary, times, channel).
 */
public class DetailsContentBean extends ContentBean {
    private int sort;
    private String summary;
    private String createdTime;
    private String modifiedTime;
    private int frechannelId;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }
}
