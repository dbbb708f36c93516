package com.mivenix.kct.bean;

public class AreaListBean implements java.io.Serializable {
    private String suc;
    private String datas;

    public String getSuc() {
        return suc;
    }

    public String getDatas() {
        return datas;
    }

    public static class DatasBean implements java.io.Serializable {
    }
}
