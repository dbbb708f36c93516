package com.mivenix.kct.bean;

public class LookCoverBean implements java.io.Serializable {
    private String suc;
    private String data;

    public String getSuc() {
        return suc;
    }

    public String getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
    }
}
