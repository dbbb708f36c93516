package com.mivenix.kct.bean;

public class SpecialBindVoteData implements java.io.Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
    }
}
