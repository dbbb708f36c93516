/*
 * Extends SucData with DataBean as its data type, so getData() returns the DataBean that holds
 * jsonArray. Each JsonArrayBean pairs the comment text and its creation time, kept as a string,
 * with a ContentJsonBean that describes the item commented on. All nested types are static and
 * Serializable, and every field is reached only through a getter.
 */
package com.mivenix.kct.bean;

/** The answer of listSelfReleasedComments: the member's own comments, each with the content it was made on. */
public class SendCommentBean extends SucData<SendCommentBean.DataBean> {

    public static class DataBean implements java.io.Serializable {
        /**
         * A reference field with no initializer, so it stays null unless something fills it.
         */
        private java.util.List<JsonArrayBean> jsonArray;

        public java.util.List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public static class JsonArrayBean implements java.io.Serializable {
            private String comment;
            /**
             * createdTime is kept as a string as received, and no parsing into a date happens
             * here.
             */
            private String createdTime;
            private ContentJsonBean contentJson;

            public String getComment() {
                return comment;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public ContentJsonBean getContentJson() {
                return contentJson;
            }

            /** the content commented on: id and cId are the two ids the app's Content keeps (setId, setContentId) */
            public static class ContentJsonBean implements java.io.Serializable {
                private int contentId;
                private int cId;
                private int contentType;
                /**
                 * isSpecial, acrossVertical and displayType are int codes, and their values are
                 * interpreted by whatever code reads this bean.
                 */
                private int isSpecial;
                private int acrossVertical;
                private int displayType;
                private String title;

                public int getContentId() {
                    return contentId;
                }

                public int getcId() {
                    return cId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getIsSpecial() {
                    return isSpecial;
                }

                public int getAcrossVertical() {
                    return acrossVertical;
                }

                public int getDisplayType() {
                    return displayType;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
