package com.mivenix.kct.bean;

public class FloorServiceBean implements java.io.Serializable {
    private String list;

    public String getList() {
        return list;
    }

    public static class ListBean implements java.io.Serializable {
    }
}
