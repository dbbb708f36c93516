/*
 * The parent comment that HtmlCommentReplyFragment builds with Gson from the reply response's
 * contentCommentJson object and passes to its OnContentListener. Fields match the JSON keys by
 * name.
 */
package com.mivenix.kct.ui.comment;

/**
 * The comment that a reply list answers, as the reply response carries it.
 */
public class ContentCommentJsonBean {

    private String contentComment;
    private String contentCommentId;
    private String creationTime;
    private int topCount;
    private String contentNickName;
    private String url;

    public String getContentComment() {
        return contentComment;
    }

    public String getContentCommentId() {
        return contentCommentId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public int getTopCount() {
        return topCount;
    }

    public String getContentNickName() {
        return contentNickName;
    }

    public String getUrl() {
        return url;
    }
}
