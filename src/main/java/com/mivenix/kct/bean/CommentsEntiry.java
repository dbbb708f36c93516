/*
 * Holds one comment with its nested replies. children holds more CommentsEntiry items, so the type
 * forms a tree of any depth.
 */
package com.mivenix.kct.bean;

public class CommentsEntiry implements java.io.Serializable {
    /**
     * This int id defaults to 0, while article_id is a string that defaults to null.
     */
    private int comment_id;
    private String article_id;
    private String from_cover;
    private String from_name;
    private String create_time;
    private String content;
    /**
     * This stays null, not empty, unless filled, so a recursive walk must check it before
     * descending.
     */
    private java.util.List<CommentsEntiry> children;

    public int getComment_id() {
        return comment_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getFrom_cover() {
        return from_cover;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public java.util.List<CommentsEntiry> getChildren() {
        return children;
    }
}
