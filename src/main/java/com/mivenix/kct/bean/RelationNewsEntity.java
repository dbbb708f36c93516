package com.mivenix.kct.bean;

/**
 * A related news entry, holding its title, input time and url as strings, with getters only.
 */
public class RelationNewsEntity implements java.io.Serializable {
    private String title;
    private String inputtime;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getUrl() {
        return url;
    }
}
