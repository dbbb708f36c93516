package com.mivenix.kct.bean;

public class JsonResult implements java.io.Serializable {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
