package com.mivenix.kct.bean;

public class SpheadEntity implements java.io.Serializable {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
