package com.mivenix.kct.bean;

public class PoliticsDetailsBean implements java.io.Serializable {
    private String suc;
    private DataBean data;

    public String getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
    }
}
