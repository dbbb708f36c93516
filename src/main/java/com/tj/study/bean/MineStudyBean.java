/*
 * Plain mutable holder for one study list entry. Every field has a setter, so it can be filled by
 * hand or by a JSON mapper.
 */
package com.tj.study.bean;

/**
 * 我的学习列表的一项
 */
public class MineStudyBean {
    private int contentId;
    private int contentType;
    private String title;
    private String date;
    private String imgUrl;
    /**
     * Duration is kept as text, so no unit conversion happens here.
     */
    private String duration;
    /**
     * isEndStudy is an int flag rather than a boolean, so it holds whatever number it is given.
     */
    private int isEndStudy;
    private int score;
    /**
     * score and status are ints that read as zero until set.
     */
    private int status;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIsEndStudy() {
        return isEndStudy;
    }

    public void setIsEndStudy(int isEndStudy) {
        this.isEndStudy = isEndStudy;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
