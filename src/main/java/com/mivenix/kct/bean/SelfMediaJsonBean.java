package com.mivenix.kct.bean;

public class SelfMediaJsonBean implements java.io.Serializable {
    private String mediaJsonArray;
    private String showPagePlace;
    private String showPageNo;

    public String getMediaJsonArray() {
        return mediaJsonArray;
    }

    public String getShowPagePlace() {
        return showPagePlace;
    }

    public String getShowPageNo() {
        return showPageNo;
    }

    public static class MediaJsonArrayBean implements java.io.Serializable {
    }
}
