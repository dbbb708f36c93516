/*
 * Serializable holder for a self-media category's id, name and child flag, accessed only through
 * plain getters and setters, so it can be put into an Intent or Bundle.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A self-media category; isHasChild tells whether it has sub-categories.
 */
public class SubMediaColumnBean implements Serializable {
    private int id;
    private String name;
    private int isHasChild;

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

    public int getIsHasChild() {
        return isHasChild;
    }

    public void setIsHasChild(int isHasChild) {
        this.isHasChild = isHasChild;
    }
}
