/*
 * Wraps a comments String and a List of CommentListEntity. getData returns the stored list itself,
 * which is null until setData runs.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class ResponseCommentListEntity {

    private String comments;

    private List<CommentListEntity> data;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public List<CommentListEntity> getData() {
        return data;
    }

    public void setData(List<CommentListEntity> data) {
        this.data = data;
    }
}
