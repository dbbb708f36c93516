/*
 * Holds the details of one live item as strings: id, category id, title, thumbnail, description,
 * content, url, status, btime_gid, orient_type, live_type and rtmp. Every field has a setter, so a
 * parser or caller fills the whole object field by field. Because every value is a string, status
 * and the type fields are compared as text, never as numbers.
 */
package com.mivenix.kct.bean;

public class LiveDetailResult implements java.io.Serializable {
    private String id;
    private String catid;
    private String title;
    private String thumb;
    private String description;
    private String content;
    private String url;
    private String status;
    private String btime_gid;
    private String orient_type;
    private String live_type;
    private String rtmp;

    /**
     * One of two getters in the class; id is returned exactly as it was set, and is null when
     * nothing filled it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBtime_gid(String btime_gid) {
        this.btime_gid = btime_gid;
    }

    /**
     * The second getter; orient_type comes back as the raw string, with no check against a set of
     * allowed values.
     */
    public String getOrient_type() {
        return orient_type;
    }

    public void setOrient_type(String orient_type) {
        this.orient_type = orient_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }
}
