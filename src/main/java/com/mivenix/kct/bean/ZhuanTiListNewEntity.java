package com.mivenix.kct.bean;

public class ZhuanTiListNewEntity implements java.io.Serializable {
    private String name;
    private String item;

    public String getName() {
        return name;
    }

    public String getItem() {
        return item;
    }
}
