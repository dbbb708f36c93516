package com.mivenix.kct.bean;

import java.util.List;
public class StyleSliceArray extends StyleFlashArray {
    private List<ImgListBean> imgList;

    public List<ImgListBean> getImgList() {
        return imgList;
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
