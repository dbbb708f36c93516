package com.mivenix.kct.ui.baoliao.bean;

import java.io.Serializable;

/**
 * One picture of a tip: its address (picUrl), as the tip lists carry it.
 */
public class PictureBean implements Serializable {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
