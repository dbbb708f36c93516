package com.mivenix.kct.bean;

public class CommentListV8Entiry implements java.io.Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
