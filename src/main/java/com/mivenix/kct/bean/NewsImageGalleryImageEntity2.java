package com.mivenix.kct.bean;

public class NewsImageGalleryImageEntity2 implements java.io.Serializable {
    private String img;

    public String getImg() {
        return img;
    }
}
