/*
 * Parses a list of cover entries. DataBean holds arrJson, in which each ArrJsonBean has a resource
 * type, two picture addresses, a link and an optional content reference. The picture and the
 * target of each cover are chosen from these fields by the rule on ArrJsonBean.
 */
package com.mivenix.kct.bean;

import java.util.List;

/**
 * The type argument binds SucData's generic part to DataBean, so a parsed answer gives typed
 * covers without any cast.
 */
public class LookCoverBean extends SucData<LookCoverBean.DataBean> {

    public static class DataBean implements java.io.Serializable {
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        /**
         * One cover: resourceType 2 shows videoPictureUrl, any other startPictureUrl. A cover with
         * resultContent opens that content, otherwise linkUrl.
         */
        public static class ArrJsonBean implements java.io.Serializable {
            /**
             * An int, so it is 0 when the answer leaves it out; a cover with resourceType 0 is one
             * of the "any other" values and shows startPictureUrl.
             */
            private int resourceType;
            private String videoPictureUrl;
            private String startPictureUrl;
            private String linkUrl;
            /**
             * Null when the answer has no resultContent, and that is the case that falls back to
             * linkUrl.
             */
            private ResultContentBean resultContent;

            public int getResourceType() {
                return resourceType;
            }

            public String getVideoPictureUrl() {
                return videoPictureUrl;
            }

            public String getStartPictureUrl() {
                return startPictureUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }

            /**
             * The content a cover opens, given by contentId together with its contentType and
             * specialType; all three are ints and default to 0 when absent.
             */
            public static class ResultContentBean implements java.io.Serializable {
                private int contentId;
                private int contentType;
                private int specialType;

                public int getContentId() {
                    return contentId;
                }

                public int getContentType() {
                    return contentType;
                }

                public int getSpecialType() {
                    return specialType;
                }
            }
        }
    }
}
