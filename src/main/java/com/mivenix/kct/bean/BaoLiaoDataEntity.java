package com.mivenix.kct.bean;

public class BaoLiaoDataEntity implements java.io.Serializable {
    private String items;
    private String totalpage;

    public String getItems() {
        return items;
    }

    public String getTotalpage() {
        return totalpage;
    }
}
