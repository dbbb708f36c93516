/*
 * Holds a tab's id and name plus freChannelId, the same key that ContentBean's FrechannelJSONBean
 * uses. Each is a plain field with a getter and setter.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A tab of a self-media account's page: its column and account.
 */
public class MediaTabBean implements Serializable {
    private int id;
    private int freChannelId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFreChannelId() {
        return freChannelId;
    }

    public void setFreChannelId(int freChannelId) {
        this.freChannelId = freChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
