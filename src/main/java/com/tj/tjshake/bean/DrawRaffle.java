/*
 * One draw as Gson reads it from the server's list, filling the private fields by name. It is
 * read-only, and its id is what the list passes on as the detail screen's "adId".
 */
package com.tj.tjshake.bean;

/**
 * 一个抽奖活动：名称、副标题、图片和起止日期
 */
public class DrawRaffle {
    private int id;
    private String raffleName;
    private String subhead;
    private String resourceUrl;
    private String startDate;
    private String endDate;

    public int getId() {
        return id;
    }

    public String getRaffleName() {
        return raffleName;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
