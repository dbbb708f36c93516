package com.tj.huodong.bean;

/**
 * 活动的承办单位
 */
public class Organizers {
    private String organizerURL;

    public String getOrganizerURL() {
        return organizerURL;
    }

}
