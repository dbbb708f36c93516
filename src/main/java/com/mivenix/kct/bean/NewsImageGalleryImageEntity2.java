/*
 * One gallery image, holding its picture address, title and description as strings; there are no
 * setters, so only parsing fills them.
 */
package com.mivenix.kct.bean;

public class NewsImageGalleryImageEntity2 implements java.io.Serializable {
    private String img;
    private String title;
    private String descr;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }
}
