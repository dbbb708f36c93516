/*
 * Wraps a list of CommentsEntiry items under data, which stays null until filled by reflection.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class CommentListV8Entiry implements java.io.Serializable {
    private List<CommentsEntiry> data;

    public List<CommentsEntiry> getData() {
        return data;
    }
}
