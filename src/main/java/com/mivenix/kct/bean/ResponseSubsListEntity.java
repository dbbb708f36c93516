package com.mivenix.kct.bean;

public class ResponseSubsListEntity implements java.io.Serializable {
    private String item;

    public String getItem() {
        return item;
    }
}
