package com.mivenix.kct.bean;

public class HotBean implements java.io.Serializable {
    private String suc;
    private String list;

    public String getSuc() {
        return suc;
    }

    public String getList() {
        return list;
    }

    public static class ListBean implements java.io.Serializable {
    }
}
