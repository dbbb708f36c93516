/*
 * Holds an id and a name as plain fields with accessors. An absent id reads 0 and an absent name
 * reads null, and nothing here checks either.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A column of a self-media account's page.
 */
public class MediaDetailColumnBean implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
