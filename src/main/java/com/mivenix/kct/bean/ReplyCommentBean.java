package com.mivenix.kct.bean;

/** The answer of respondToMyComments: the replies others made to the member's comments. */
public class ReplyCommentBean extends SucData<ReplyCommentBean.DataBean> {

    public static class DataBean implements java.io.Serializable {
        private java.util.List<CommentArrayBean> commentArray;

        public java.util.List<CommentArrayBean> getCommentArray() {
            return commentArray;
        }

        /** one reply: who wrote it, what, when, and the member's comment it answers */
        public static class CommentArrayBean implements java.io.Serializable {
            private String memberName;
            private String comment;
            private String createdTime;
            private String parentComment;

            public String getMemberName() {
                return memberName;
            }

            public String getComment() {
                return comment;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public String getParentComment() {
                return parentComment;
            }
        }
    }
}
