/*
 * Records one local like as an immutable tuple of content type, content id, comment id and member
 * id. The no-argument constructor leaves the numbers at 0 and the id null, and there are no
 * setters.
 */
package com.tj.tjbase.bean;

/**
 * 本地点赞记录
 */
public class Top {
    private int contentType;
    private String contentId;
    private int commentId;
    private int memberId;

    public Top() {
    }

    public Top(int contentType, String contentId, int commentId, int memberId) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.commentId = commentId;
        this.memberId = memberId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getMemberId() {
        return memberId;
    }
}
