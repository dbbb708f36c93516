package com.mivenix.kct.bean;

import java.util.List;
public class StyleSliceArray implements java.io.Serializable {
    private List<ImgListBean> imgList;
    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    /** A picture of the slice: its big version, and the plain one for when there is no big one. */
    public static class ImgListBean implements java.io.Serializable {
        private String bigUrl;
        private String url;

        public String getBigUrl() {
            return bigUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
