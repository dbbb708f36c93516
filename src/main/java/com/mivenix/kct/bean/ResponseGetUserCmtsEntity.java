package com.mivenix.kct.bean;

import java.util.List;
/**
 * Wraps a user-comments answer: success and msg as strings, with the comments as a list of
 * UserCommentsEntity. Because success is text, it is compared as a string.
 */
public class ResponseGetUserCmtsEntity implements java.io.Serializable {
    private String success;
    private String msg;
    private List<UserCommentsEntity> data;

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserCommentsEntity> getData() {
        return data;
    }
}
