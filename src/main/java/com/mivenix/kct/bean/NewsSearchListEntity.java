package com.mivenix.kct.bean;

import java.util.List;
public class NewsSearchListEntity implements java.io.Serializable {
    private String commentsUrl;
    private int type;
    private String title;
    private List<String> images;
    private String updateTime;
    private String thumbnail;
    private String url;
    private int id;

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImages() {
        return images;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }
}
