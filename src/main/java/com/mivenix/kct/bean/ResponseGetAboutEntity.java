package com.mivenix.kct.bean;

/**
 * Holds the body string of an about answer, null when the answer leaves it out.
 */
public class ResponseGetAboutEntity implements java.io.Serializable {
    private String body;

    public String getBody() {
        return body;
    }
}
