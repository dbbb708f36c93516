package com.mivenix.kct.bean;

import java.util.List;
public class ResponseTuxiuListEntity implements java.io.Serializable {
    private List<TuxiuListEntity> item;
    private String totalPage;

    public List<TuxiuListEntity> getItem() {
        return item;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
