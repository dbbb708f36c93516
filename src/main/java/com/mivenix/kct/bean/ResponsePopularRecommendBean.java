package com.mivenix.kct.bean;

import java.util.List;
public class ResponsePopularRecommendBean implements java.io.Serializable {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
    }
}
