/*
 * Holds the full view of one BaoLiao item as read-only strings: title, time, body, reply, address,
 * thumbnail and three comment-related values. Each one is null unless filled by reflection.
 */
package com.mivenix.kct.bean;

public class BaoLiaoDetailEntity implements java.io.Serializable {
    private String title;
    private String inputtime;
    private String content;
    private String reply;
    private String url;
    private String thumb;
    /**
     * The three comment values sit apart from the item's own url, and nothing here derives one
     * from another.
     */
    private String commentsUrl;
    private String commentid;
    private String comments;

    public String getTitle() {
        return title;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getComments() {
        return comments;
    }
}
