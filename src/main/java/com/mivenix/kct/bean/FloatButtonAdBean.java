package com.mivenix.kct.bean;

public class FloatButtonAdBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
    }
}
