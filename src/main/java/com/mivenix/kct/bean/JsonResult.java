package com.mivenix.kct.bean;

public class JsonResult implements java.io.Serializable {
    private String code;
    private Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
