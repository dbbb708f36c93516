package com.mivenix.kct.bean;

public class ResponseGetUserCmtsEntity implements java.io.Serializable {
    private String success;
    private String msg;
    private String data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
