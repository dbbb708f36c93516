package com.mivenix.kct.bean;

public class ResponseBaoLiaoDataEntity implements java.io.Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
