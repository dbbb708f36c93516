package com.mivenix.kct.bean;

public class ResponseNewsSearchListEntity implements java.io.Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
