/*
 * Holds one page of a channel's published tips as the server gives it: total counts every tip that
 * matches, and list holds only this page's tips, each with its poster, time, place, count,
 * pictures and identity. Fields have getters only and are filled from the response.
 */
package com.mivenix.kct.ui.baoliao.bean;

import com.tj.tjbase.bean.IdentityInfoBean;

import java.util.List;

/**
 * A page of published tips of one channel (listDiscloseMaterialByPublish): data.list, data.total.
 */
public class BaoLiaoListResponse {
    /**
     * Null when the response has no data object; callers check before reading the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts every matching tip on the server, not list's size, so it can tell whether more
         * pages remain.
         */
        private int total;
        /**
         * Only the tips of this page.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The tip's id, used to open or act on that tip.
             */
            private int id;
            private String description;
            private String memberNickname;
            private String memberResourceUrl;
            private String publishTime;
            private String address;
            /**
             * A count the server keeps; read-only here, with no setter to change it locally.
             */
            private int topCount;
            /**
             * Pictures as PictureBean objects, the type PhotoAdapter shows.
             */
            private List<PictureBean> pictureUrlList;
            /**
             * The poster's identity, as the shared library's bean reads it.
             */
            private IdentityInfoBean identityInfo;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getAddress() {
                return address;
            }

            public int getTopCount() {
                return topCount;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }

            public IdentityInfoBean getIdentityInfo() {
                return identityInfo;
            }
        }
    }
}
