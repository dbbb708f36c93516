/*
 * One result of a news search, holding its id, type, title, update time, thumbnail, url, comments
 * address and a list of image addresses. There are getters only, so parsing is the sole way to
 * fill it.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class NewsSearchListEntity implements java.io.Serializable {
    private String commentsUrl;
    private String type;
    private String title;
    /**
     * Null when the result has no images, so callers need a check before they index it.
     */
    private List<String> images;
    private String updateTime;
    private String thumbnail;
    private String url;
    private String id;

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getType() {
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

    public String getId() {
        return id;
    }
}
