/*
 * Holds one background picture of a special: its address and an int id. The poster and normal
 * picture types extend it.
 */
package com.mivenix.kct.bean;

public class SpecialBackBlockPicArrayBean implements java.io.Serializable {
    private String picUrl;
    private int picId;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }
}
