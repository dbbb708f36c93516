package com.mivenix.kct.bean;

public class FeedbackBean implements java.io.Serializable {
    private String suc;
    private String message;

    public String getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
