/*
 * Unpacks the details of one service under data, holding what a tap on it opens: a link, a screen,
 * a column, a content or a mini program. Each target is read from its own group of fields. All
 * fields are read-only and read as null or 0 when absent.
 */
package com.mivenix.kct.bean;

public class FloorServiceDetailBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** A service: its enctype says what a tap opens (0101 link, 0201 native screen, 0202 column, 0203 content, 0401 mini program). */
    public static class DataBean implements java.io.Serializable {
        /**
         * This is a string, so codes such as 0101 keep their leading zero and must be compared as
         * text; parsed to int, 0101 and 101 would collide.
         */
        private String enctype;
        private String url;
        /**
         * This is kept as one string, and any splitting into several ids is left to the caller.
         */
        private String channelIds;
        private String channelName;
        private int contentId;
        /**
         * originalContentId sits beside contentId with no rule here choosing between them, unlike
         * FloatButtonAdBean's toContent.
         */
        private int originalContentId;
        private int contentType;
        private int specialType;
        private int videoType;
        private int classfyStyleMode;
        private int indexMode;
        private String wechatAppletGhid;
        private String wechatPath;

        public String getEnctype() {
            return enctype;
        }

        public String getUrl() {
            return url;
        }

        public String getChannelIds() {
            return channelIds;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getContentId() {
            return contentId;
        }

        public int getOriginalContentId() {
            return originalContentId;
        }

        public int getContentType() {
            return contentType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public int getVideoType() {
            return videoType;
        }

        public int getClassfyStyleMode() {
            return classfyStyleMode;
        }

        public int getIndexMode() {
            return indexMode;
        }

        public String getWechatAppletGhid() {
            return wechatAppletGhid;
        }

        public String getWechatPath() {
            return wechatPath;
        }
    }
}
