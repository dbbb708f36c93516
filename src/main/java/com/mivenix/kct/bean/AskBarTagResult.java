package com.mivenix.kct.bean;

public class AskBarTagResult implements java.io.Serializable {
    private String success;
    private String data;

    public String getSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
