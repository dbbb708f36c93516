/*
 * Holds an img and a url with getters only; nothing in the class sets them.
 */
package com.mivenix.kct.bean;

public class AdvEntity implements java.io.Serializable {
    private String url;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
