/*
 * Holds one record of text fields plus a List of TagInfo, each behind a getter and setter that
 * store and return values unchanged. Its fields overlap those of AskBarItem, with url here where
 * AskBarItem has shareurl, and AskBarTagInfo groups these records in its item list.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an AskBarTagInfo holding a list of these can itself be serialized; that
 * succeeds only if the TagInfo entries in category are serializable too.
 */
public class Experts implements Serializable {
    private String title;
    private String background_img;
    /**
     * square, views and updateTime are text, so the reader must parse any number or date out of
     * them.
     */
    private String square;
    private String views;
    private String zhuanjia_id;
    private String zhuanjia_img;
    private String url;
    private String updateTime;
    private String zhuanjia_name;
    private String zhuanjia_touxian;
    private String zhuanjia_description;
    private List<TagInfo> category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSquare() {
        return square;
    }

    public void setSquare(String square) {
        this.square = square;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getZhuanjia_id() {
        return zhuanjia_id;
    }

    public void setZhuanjia_id(String zhuanjia_id) {
        this.zhuanjia_id = zhuanjia_id;
    }

    public String getZhuanjia_img() {
        return zhuanjia_img;
    }

    public void setZhuanjia_img(String zhuanjia_img) {
        this.zhuanjia_img = zhuanjia_img;
    }

    public String getZhuanjia_name() {
        return zhuanjia_name;
    }

    public void setZhuanjia_name(String zhuanjia_name) {
        this.zhuanjia_name = zhuanjia_name;
    }

    public String getZhuanjia_touxian() {
        return zhuanjia_touxian;
    }

    public void setZhuanjia_touxian(String zhuanjia_touxian) {
        this.zhuanjia_touxian = zhuanjia_touxian;
    }

    public String getZhuanjia_description() {
        return zhuanjia_description;
    }

    public void setZhuanjia_description(String zhuanjia_description) {
        this.zhuanjia_description = zhuanjia_description;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, null until setCategory runs, so changes made through the
     * result show up in this object.
     */
    public List<TagInfo> getCategory() {
        return category;
    }

    public void setCategory(List<TagInfo> category) {
        this.category = category;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
