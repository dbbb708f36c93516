package com.mivenix.kct.bean;

public class V8RespsonNewsListEntity implements java.io.Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
