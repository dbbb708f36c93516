package com.mivenix.kct.modules.adapter;

import java.io.Serializable;

/**
 * A bang-ban service: its id, title and icon.
 */
public class BangBanService implements Serializable {

    private int id;
    private String title;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
