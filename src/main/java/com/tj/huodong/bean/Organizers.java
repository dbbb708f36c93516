/*
 * Holds one organizing unit: its name, which OrganizerAdapter shows, and a URL.
 */
package com.tj.huodong.bean;

/**
 * 活动的承办单位
 */
public class Organizers {
    private String organizer;
    private String organizerURL;

    public String getOrganizerURL() {
        return organizerURL;
    }

    public String getOrganizer() {
        return organizer;
    }
}
