package com.mivenix.kct.bean;

public class FeedbackBean implements java.io.Serializable {
    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
