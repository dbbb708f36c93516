/*
 * Holds one item as text fields plus a List of Question and a List of TagInfo, each read and
 * replaced through a plain getter and setter with no checks or conversion. Every setter stores the
 * given value or reference as is, and every getter returns what was last stored, so lists are
 * shared with callers, not copied. Counts, views and times are all kept as String, so any
 * arithmetic or date handling falls to the code that reads them.
 */
package com.mivenix.kct.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an item succeeds only if the objects in both lists can be serialized too.
 * Question can, and a Question may point back to an AskBarItem; Java serialization handles that
 * cycle by writing each object once.
 */
public class AskBarItem implements Serializable {
    private String id;
    private String title;
    private String square;
    private String views;
    private String shareurl;
    private String zhuanjia_id;
    private String zhuanjia_img;
    private String updateTime;
    private String zhuanjia_name;
    private String background_img;
    private String zhuanjia_status;
    /**
     * An item built through its constructor reads "0" here and in zhuanjia_replyNum, not null,
     * until a setter runs; a setter can still store null.
     */
    private String zhuanjia_proNum="0";
    private String zhuanjia_replyNum="0";
    private String zhuanjia_description;
    private String zhuanjia_touxian;
    private List<Question> questions;
    private List<TagInfo> category;

    public String getZhuanjia_id() {
        return zhuanjia_id;
    }

    public void setZhuanjia_id(String zhuanjia_id) {
        this.zhuanjia_id = zhuanjia_id;
    }

    public String getZhuanjia_status() {
        return zhuanjia_status;
    }

    public void setZhuanjia_status(String zhuanjia_status) {
        this.zhuanjia_status = zhuanjia_status;
    }

    public String getZhuanjia_proNum() {
        return zhuanjia_proNum;
    }

    public void setZhuanjia_proNum(String zhuanjia_proNum) {
        this.zhuanjia_proNum = zhuanjia_proNum;
    }

    public String getZhuanjia_replyNum() {
        return zhuanjia_replyNum;
    }

    public void setZhuanjia_replyNum(String zhuanjia_replyNum) {
        this.zhuanjia_replyNum = zhuanjia_replyNum;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this item; it is null until setQuestions is called.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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


    public String getZhuanjia_img() {
        return zhuanjia_img;
    }

    public void setZhuanjia_img(String zhuanjia_img) {
        this.zhuanjia_img = zhuanjia_img;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getZhuanjia_name() {
        return zhuanjia_name;
    }

    public void setZhuanjia_name(String zhuanjia_name) {
        this.zhuanjia_name = zhuanjia_name;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

    public String getZhuanjia_description() {
        return zhuanjia_description;
    }

    public void setZhuanjia_description(String zhuanjia_description) {
        this.zhuanjia_description = zhuanjia_description;
    }

    public String getZhuanjia_touxian() {
        return zhuanjia_touxian;
    }

    public void setZhuanjia_touxian(String zhuanjia_touxian) {
        this.zhuanjia_touxian = zhuanjia_touxian;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    /**
     * Like getQuestions, returns the stored reference itself, which is null until setCategory
     * runs.
     */
    public List<TagInfo> getCategory() {
        return category;
    }

    public void setCategory(List<TagInfo> category) {
        this.category = category;
    }
}
