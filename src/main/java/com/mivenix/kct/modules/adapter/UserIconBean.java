package com.mivenix.kct.modules.adapter;

/**
 * One entry of the mine tab's grids: its type code (what a click opens), its icon resource and its label.
 */
public class UserIconBean {
    private int type;
    private int photo;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPhoto() {
        return photo;
    }

    public void setPhoto(int photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
