/*
 * Maps one item of a news list: its id and type strings, title, counts and times, a thumbnail with
 * a list of image addresses, video fields, an optional link and category tags, and zhuanjia_img,
 * zhuanjia_name, zhuanjia_touxian and background_img. Every value except images, link and category
 * is a string, so numbers such as views reach callers unparsed. Only id, url and title can be
 * changed after parsing, through the three setters.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class NewsListEntity implements java.io.Serializable {
    private String commentsUrl;
    private String newsType;
    private String title;
    private String id;
    private String square;
    private String views;
    private String updateTime;
    private String thumbnail;
    private String newsFlag;
    /**
     * Null when never filled rather than an empty list, so code that counts images needs a null
     * check.
     */
    private List<String> images;
    private String type;
    /**
     * A nested object with a url of its own, separate from the item's top-level url field; either
     * of the two may be null.
     */
    private Link link;
    /**
     * The item's tags as TagInfo entries; null when the answer carries no category.
     */
    private List<TagInfo> category;
    private String zhuanjia_img;
    private String zhuanjia_name;
    private String zhuanjia_touxian;
    private String background_img;
    private String url;
    private String videoUrl;
    private String videoPoster;
    private String description;
    private String source;
    private String wid;

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getSquare() {
        return square;
    }

    public String getViews() {
        return views;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getNewsFlag() {
        return newsFlag;
    }

    public List<String> getImages() {
        return images;
    }

    public String getType() {
        return type;
    }

    public Link getLink() {
        return link;
    }

    public List<TagInfo> getCategory() {
        return category;
    }

    public String getZhuanjia_img() {
        return zhuanjia_img;
    }

    public String getZhuanjia_name() {
        return zhuanjia_name;
    }

    public String getZhuanjia_touxian() {
        return zhuanjia_touxian;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getWid() {
        return wid;
    }

    /** Where the item opens: link.url is the address of its detail page. */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * setUrl and setTitle overwrite the parsed values on this same object, so every holder of the
     * reference sees the change.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has a getter and no setter, so its url can only come from parsing.
     */
    public static class Link implements java.io.Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
