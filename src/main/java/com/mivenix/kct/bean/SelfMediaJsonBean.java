/*
 * Models an answer that lists self-media accounts, each with its recent content items, plus two
 * page-placement numbers. The outer list holds accounts, and each account nests its own list of
 * items, so a reader walks mediaJsonArray and then each account's selfMediaListJson. Only an
 * account's id, name and follow flag can be changed after reading; everything else is read through
 * getters alone.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class SelfMediaJsonBean implements java.io.Serializable {
    private List<MediaJsonArrayBean> mediaJsonArray;
    /**
     * Both page numbers are plain ints with no setters, so a value that is never filled reads as
     * 0.
     */
    private int showPagePlace;
    private int showPageNo;

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public int getShowPageNo() {
        return showPageNo;
    }

    /** One self-media account (a "frequency channel"): name, head picture, whether the member follows it, its latest items. */
    public static class MediaJsonArrayBean implements java.io.Serializable {
        private int id;
        private String name;
        private String lconImagePath;
        /**
         * An int flag rather than a boolean; setIsSubscribe changes only this object's copy.
         */
        private int isSubscribe;
        private List<SelfMediaListJsonBean> selfMediaListJson;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public List<SelfMediaListJsonBean> getSelfMediaListJson() {
            return selfMediaListJson;
        }

        /** One content item of the account. */
        public static class SelfMediaListJsonBean implements java.io.Serializable {
            private int id;
            /**
             * id and contentId are separate ints, and contentType is a number whose meanings are
             * set outside this class.
             */
            private int contentId;
            private int contentType;
            private String title;
            private String smallPicUrl;

            public int getId() {
                return id;
            }

            public int getContentId() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public String getTitle() {
                return title;
            }

            public String getSmallPicUrl() {
                return smallPicUrl;
            }
        }
    }
}
