/*
 * Holds one list row with a title, a description, a thumbnail, an id, a type string, a link of the
 * NewsListEntity.Link type and its pictures. Pictures can come from two places: the images array
 * on the row itself and the images list inside style.
 */
package com.mivenix.kct.bean;

public class TuxiuListEntity implements java.io.Serializable {
    /**
     * hasSlide is a plain flag, and nothing here ties it to either picture source.
     */
    private boolean hasSlide;
    private Style style;
    private String title;
    private String thumbnail;
    private String[] images;
    private String description;
    private String id;
    private String type;
    private NewsListEntity.Link link;

    public boolean isHasSlide() {
        return hasSlide;
    }

    public Style getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String[] getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public NewsListEntity.Link getLink() {
        return link;
    }

    /** How a picture row is laid out: the addresses of the pictures it shows. */
    public static class Style implements java.io.Serializable {
        private java.util.List<String> images;

        public java.util.List<String> getImages() {
            return images;
        }
    }
}
