/*
 * Holds one user comment: a title, the comment content and its creat_at time, all kept as strings.
 */
package com.mivenix.kct.bean;

public class UserCommentsEntity implements java.io.Serializable {
    private String title;
    private String creat_at;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreat_at() {
        return creat_at;
    }

    public String getContent() {
        return content;
    }
}
