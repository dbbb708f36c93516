package com.mivenix.kct.bean;

public class DeleteItemBean implements java.io.Serializable {
    private String suc;
    private String message;

    public String getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
