package com.mivenix.kct.bean;

/**
 * Keeps an answer's data as a raw string, leaving its meaning to the callers.
 */
public class ResponseBaoLiaoDetailDataEntity implements java.io.Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
