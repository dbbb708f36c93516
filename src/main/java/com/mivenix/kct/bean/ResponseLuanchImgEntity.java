package com.mivenix.kct.bean;

public class ResponseLuanchImgEntity implements java.io.Serializable {
    private String data;
    private String success;

    public String getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}
