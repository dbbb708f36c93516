/*
 * Holds a banner, a title and a share address as strings, all read through getters only.
 */
package com.mivenix.kct.bean;

public class SpheadEntity implements java.io.Serializable {
    private String shareUrl;
    private String banner;
    private String title;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }
}
