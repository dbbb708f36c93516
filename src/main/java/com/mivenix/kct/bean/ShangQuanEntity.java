package com.mivenix.kct.bean;

public class ShangQuanEntity implements java.io.Serializable {
    private String name;
    private String recommend_id;

    public String getName() {
        return name;
    }

    public String getRecommend_id() {
        return recommend_id;
    }
}
