/*
 * Unpacks a float-button answer: data holds a jsonArray list of buttons, each describing its icon,
 * what a tap opens and how it is shared. Each button can build a Content through toContent, which
 * copies the content and sharing fields and leaves the rest behind. The nested types are static,
 * so a button holds no link back to the outer answer.
 */
package com.mivenix.kct.bean;

public class FloatButtonAdBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
        /**
         * This stays null until filled by reflection, so a caller iterating the buttons checks it
         * first.
         */
        private java.util.List<JsonArrayBean> jsonArray;

        public java.util.List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        /** One float button: its icon, and what a tap opens (floatAdtype 1 link, 2 content, 3 tips, 11 mini program). */
        public static class JsonArrayBean implements java.io.Serializable {
            private int id;
            private String iconUrl;
            private int floatAdtype;
            /**
             * contentId and originalId are separate ints, and toContent decides which one becomes
             * the Content's id.
             */
            private int contentId;
            private int originalId;
            private int contentType;
            private int specialType;
            private String title;
            private String linkUrl;
            private int isLinkShare;
            private String shareUrl;
            private String editor;
            private String editorId;
            /**
             * toContent copies neither wechat field, nor iconUrl, title or linkUrl.
             */
            private String wechatAppletGhid;
            private String wechatPath;

            public int getId() {
                return id;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getFloatAdtype() {
                return floatAdtype;
            }

            public int getContentId() {
                return contentId;
            }

            public int getOriginalId() {
                return originalId;
            }

            public int getContentType() {
                return contentType;
            }

            public int getSpecialType() {
                return specialType;
            }

            public String getTitle() {
                return title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getIsLinkShare() {
                return isLinkShare;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getEditor() {
                return editor;
            }

            public String getEditorId() {
                return editorId;
            }

            public String getWechatAppletGhid() {
                return wechatAppletGhid;
            }

            public String getWechatPath() {
                return wechatPath;
            }

            /** The content a type-2 button opens; an original id of 0 means none, and the content id stands as the article id. */
            public Content toContent() {
                // Builds a new Content on each call, so changes to the result never reach this
                // button.
                Content content = new Content();
                content.setContentId(contentId);
                // For originalId 0 and contentId 57 the id becomes 57; for originalId 12 and
                // contentId 57 it becomes 12, while contentId stays 57 either way.
                content.setId(originalId == 0 ? contentId : originalId);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                // isLinkShare is copied as the same int, and the editor pair and shareUrl as the
                // same string references.
                content.setIsLinkShare(isLinkShare);
                content.setEditor(editor);
                content.setEditorId(editorId);
                content.setShareUrl(shareUrl);
                return content;
            }
        }
    }
}
