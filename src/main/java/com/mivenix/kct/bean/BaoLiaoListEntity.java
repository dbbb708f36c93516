/*
 * Describes one row of a BaoLiao list: its id, title, thumbnail, time and state strings. They are
 * read-only and null until filled by reflection.
 */
package com.mivenix.kct.bean;

public class BaoLiaoListEntity implements java.io.Serializable {
    private String title;
    private String thumb;
    private String inputtime;
    private String comments;
    private String square;
    /**
     * This is a string like every field here, so any check against a state value must compare
     * text, not numbers.
     */
    private String replystate;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getComments() {
        return comments;
    }

    public String getSquare() {
        return square;
    }

    public String getReplystate() {
        return replystate;
    }

    public String getId() {
        return id;
    }
}
