package com.mivenix.kct.bean;

public class NewLoginBean implements java.io.Serializable {
    private String data;
    private String suc;
    private String message;

    public String getData() {
        return data;
    }

    public String getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
