/*
 * Plain data holder for a podcast's topic, with one getter and one setter per field. It is
 * Serializable, so it can be placed in an Intent or Bundle extra.
 */
package com.mivenix.kct.ui.podcast.bean;

import java.io.Serializable;

/**
 * The topic (special) a podcast belongs to: its id, content id, title, picture and number of episodes.
 */
public class SpecialJson implements Serializable {

    /**
     * id and contentId are two separate numbers, and neither is derived from the other here; both
     * stay 0 until set.
     */
    private int id;
    private int contentId;
    /**
     * The number of episodes, 0 until set.
     */
    private int count;
    private String specialTitle;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
