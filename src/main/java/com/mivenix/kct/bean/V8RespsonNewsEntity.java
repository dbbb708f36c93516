/*
 * Holds one news entry: a string id, a title, its update_time and a small_cover picture address,
 * all strings.
 */
package com.mivenix.kct.bean;

public class V8RespsonNewsEntity implements java.io.Serializable {
    private String title;
    private String update_time;
    private String small_cover;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getSmall_cover() {
        return small_cover;
    }

    public String getId() {
        return id;
    }
}
