/*
 * Holds a tag's name, its string id and an address, read through getters only.
 */
package com.mivenix.kct.bean;

public class TagInfo implements java.io.Serializable {
    private String name;
    private String id;
    private String url;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
