package com.mivenix.kct.bean;

import java.util.List;
/**
 * Wraps a user-messages answer: success and msg as strings, with the messages as a list of
 * UserMessagesEntity. Because success is text, it is compared as a string.
 */
public class ResponseGetUserMessagesEntity implements java.io.Serializable {
    private String success;
    private String msg;
    private List<UserMessagesEntity> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserMessagesEntity> getData() {
        return data;
    }
}
