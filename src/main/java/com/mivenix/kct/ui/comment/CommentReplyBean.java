/*
 * Plain holder for a comment reply response: a SelfCommentJsonBean, a ContentCommentJsonBean and
 * an untyped list. Setters store values as given and getters return the same references, with no
 * checks or conversion; unset fields stay null.
 */
package com.mivenix.kct.ui.comment;

import java.util.List;

public class CommentReplyBean {

    private SelfCommentJsonBean selfCommentJson;
    private ContentCommentJsonBean contentCommentJson;
    /**
     * Declared as List<?>, so callers get no element type and must cast whatever they read.
     */
    private List<?> list;

    public SelfCommentJsonBean getSelfCommentJson() {
        return selfCommentJson;
    }

    public void setSelfCommentJson(SelfCommentJsonBean selfCommentJson) {
        this.selfCommentJson = selfCommentJson;
    }

    public ContentCommentJsonBean getContentCommentJson() {
        return contentCommentJson;
    }

    public void setContentCommentJson(ContentCommentJsonBean contentCommentJson) {
        this.contentCommentJson = contentCommentJson;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an outer CommentReplyBean instance; it groups
     * one comment's text, id, creation time, top count, nickname, url and child array.
     */
    public static class SelfCommentJsonBean {

        private String selfComment;
        private String selfCommentId;
        /**
         * Kept as a string; no date parsing happens here.
         */
        private String creationTime;
        /**
         * Primitive int, so it reads 0 rather than null when never set.
         */
        private int topCount;
        private String selfNickName;
        private String url;
        /**
         * Another List<?>; this class does not fix its element type.
         */
        private List<?> selfCommentJsonArray;

        public String getSelfComment() {
            return selfComment;
        }

        public void setSelfComment(String selfComment) {
            this.selfComment = selfComment;
        }

        public String getSelfCommentId() {
            return selfCommentId;
        }

        public void setSelfCommentId(String selfCommentId) {
            this.selfCommentId = selfCommentId;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public void setCreationTime(String creationTime) {
            this.creationTime = creationTime;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getSelfNickName() {
            return selfNickName;
        }

        public void setSelfNickName(String selfNickName) {
            this.selfNickName = selfNickName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<?> getSelfCommentJsonArray() {
            return selfCommentJsonArray;
        }

        public void setSelfCommentJsonArray(List<?> selfCommentJsonArray) {
            this.selfCommentJsonArray = selfCommentJsonArray;
        }
    }

}
