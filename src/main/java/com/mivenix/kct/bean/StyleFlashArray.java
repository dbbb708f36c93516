/*
 * Holds a content reference made of a title, a type code, an id and a separate contentId;
 * StyleRollArray and StyleSliceArray build on it.
 */
package com.mivenix.kct.bean;

public class StyleFlashArray implements java.io.Serializable {
    private String contentTitle;
    private int contentType;
    private int id;
    private int contentId;

    public String getContentTitle() {
        return contentTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }
}
