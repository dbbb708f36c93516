package com.mivenix.kct.bean;

public class MoblinkBean implements java.io.Serializable {

    public static class Params implements java.io.Serializable {
    }
}
