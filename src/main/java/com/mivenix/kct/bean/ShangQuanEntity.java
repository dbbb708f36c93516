/*
 * A named entry with a string id and a separate int recommend_id, both read-only once filled.
 */
package com.mivenix.kct.bean;

public class ShangQuanEntity implements java.io.Serializable {
    private String name;
    private int recommend_id;
    private String id;

    public String getName() {
        return name;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public String getId() {
        return id;
    }
}
