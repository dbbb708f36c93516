package com.mivenix.kct.bean;

public class ResponseEntity implements java.io.Serializable {
    private String code;
    private String data;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
