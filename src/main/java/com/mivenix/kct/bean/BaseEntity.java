package com.mivenix.kct.bean;

public class BaseEntity implements java.io.Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
