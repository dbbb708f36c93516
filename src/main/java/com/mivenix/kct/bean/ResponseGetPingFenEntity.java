package com.mivenix.kct.bean;

/**
 * Holds the source_url string of an answer, null when the answer leaves it out.
 */
public class ResponseGetPingFenEntity implements java.io.Serializable {
    private String source_url;

    public String getSource_url() {
        return source_url;
    }
}
