package com.mivenix.kct.bean;

/**
 * Holds the ip string of an answer, null when the answer leaves it out.
 */
public class ResponseGetIPEntity implements java.io.Serializable {
    private String ip;

    public String getIp() {
        return ip;
    }
}
