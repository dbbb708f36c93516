/*
 * Holds the answer of a hot list: an int suc and a list of pushed items. Each item carries its
 * ids, type, push time and push texts.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class HotBean implements java.io.Serializable {
    private int suc;
    private List<ListBean> list;

    public int getSuc() {
        return suc;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** A pushed content of the 24-hour hot list: when it was pushed, its push title and text, and what it opens. */
    public static class ListBean implements java.io.Serializable {
        private int id;
        /**
         * id and contentId are distinct ints, and both default to 0.
         */
        private int contentId;
        private int contentType;
        private int specialType;
        /**
         * The push time stays text as received, so ordering items by it needs parsing; nothing
         * here sorts the list.
         */
        private String contentPushTime;
        private String contentPushTitle;
        private String contentPushSubTitle;

        public int getId() {
            return id;
        }

        public int getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public int getSpecialType() {
            return specialType;
        }

        public String getContentPushTime() {
            return contentPushTime;
        }

        public String getContentPushTitle() {
            return contentPushTitle;
        }

        public String getContentPushSubTitle() {
            return contentPushSubTitle;
        }
    }
}
