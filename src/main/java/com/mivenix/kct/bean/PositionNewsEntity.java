package com.mivenix.kct.bean;

public class PositionNewsEntity implements java.io.Serializable {
    private String update_time;
    private String title;
    private String small_cover;
    private String id;

    public String getUpdate_time() {
        return update_time;
    }

    public String getTitle() {
        return title;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public String getId() {
        return id;
    }
}
