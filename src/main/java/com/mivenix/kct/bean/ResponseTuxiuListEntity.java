package com.mivenix.kct.bean;

public class ResponseTuxiuListEntity implements java.io.Serializable {
    private String item;
    private String totalPage;

    public String getItem() {
        return item;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
