package com.mivenix.kct.bean;

public class TuxiuListEntity implements java.io.Serializable {
    private boolean hasSlide;
    private String style;
    private String title;
    private String thumbnail;
    private String[] images;
    private String description;
    private int id;
    private int type;
    private String link;

    public boolean isHasSlide() {
        return hasSlide;
    }

    public String getStyle() {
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

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
