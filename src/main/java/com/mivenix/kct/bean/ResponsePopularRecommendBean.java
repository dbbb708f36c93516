package com.mivenix.kct.bean;

public class ResponsePopularRecommendBean implements java.io.Serializable {
    private int total;
    private String data;

    public int getTotal() {
        return total;
    }

    public String getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
    }
}
