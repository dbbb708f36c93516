/*
 * Carries one AskBar comment as nine strings: ids, author name and image, time, support and reply
 * values, and two texts. It has getters only and just the implicit constructor, so every field
 * stays null unless filled by reflection, as Java serialization or a reflective JSON mapper does.
 */
package com.mivenix.kct.bean;

public class AskBarComment implements java.io.Serializable {
    private String img;
    private String username;
    private String inputtime;
    private String support;
    private String reply;
    private String id;
    private String wbreplyid;
    private String content;
    private String oldcontent;

    public String getImg() {
        return img;
    }

    public String getUsername() {
        return username;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getSupport() {
        return support;
    }

    public String getReply() {
        return reply;
    }

    public String getId() {
        return id;
    }

    public String getWbreplyid() {
        return wbreplyid;
    }

    public String getContent() {
        return content;
    }

    public String getOldcontent() {
        return oldcontent;
    }
}
