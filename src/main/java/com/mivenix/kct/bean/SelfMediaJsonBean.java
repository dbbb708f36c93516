package com.mivenix.kct.bean;

import java.util.List;
public class SelfMediaJsonBean implements java.io.Serializable {
    private List<MediaJsonArrayBean> mediaJsonArray;
    private int showPagePlace;
    private int showPageNo;

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public int getShowPageNo() {
        return showPageNo;
    }

    public static class MediaJsonArrayBean implements java.io.Serializable {
    }
}
