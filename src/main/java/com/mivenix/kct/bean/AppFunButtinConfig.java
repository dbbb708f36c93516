package com.mivenix.kct.bean;

public class AppFunButtinConfig implements java.io.Serializable {

    public static class DataBean implements java.io.Serializable {
    }
}
