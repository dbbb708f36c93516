/*
 * Holds a list of tips as the server gives it, either one member's own tips or a channel's
 * published tips: total counts all matches and list holds this page's tips. Each tip carries its
 * review status, count, like type, poster, two times, place, picture addresses and identity.
 * Fields have getters only; the beans are Serializable so a page can be passed in a Bundle.
 */
package com.mivenix.kct.ui.baoliao.bean;

import com.tj.tjbase.bean.IdentityInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The tips one member posted, or the published tips of a channel, as the server lists them (data). The fields of data come with the tip screens that read them.
 */
public class NewBaoLiaoContent implements Serializable {

    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Counts every tip that matches on the server, not just this page, so it can show whether
         * more pages remain.
         */
        private int total;
        /**
         * Only this page's tips, in the order the server sent.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One tip: status 0 not reviewed, 1 passed, 2 refused, 3 pass withdrawn. */
        public static class ListBean implements Serializable {
            /**
             * The tip's id, used to open it or act on it.
             */
            private int id;
            private String title;
            /**
             * Only the four codes in the comment above have a meaning here.
             */
            private int status;
            /**
             * Read-only here; nothing in this bean changes it.
             */
            private int topCount;
            /**
             * Kept as text; this class gives its values no meaning.
             */
            private String likeType;
            private String memberNickname;
            private String memberResourceUrl;
            /**
             * Two times are kept: when the tip was published and when it was made; a tip not yet
             * published may have no publish time.
             */
            private String publishTime;
            private String creationTime;
            /**
             * The place as text.
             */
            private String address;
            /**
             * Picture addresses as plain strings, unlike the PictureBean list of
             * BaoLiaoListResponse.
             */
            private List<String> pictureUrlList;
            /**
             * The poster's identity, as the shared library's bean reads it.
             */
            private IdentityInfoBean identityInfo;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getStatus() {
                return status;
            }

            public int getTopCount() {
                return topCount;
            }

            public String getLikeType() {
                return likeType;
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

            public String getCreationTime() {
                return creationTime;
            }

            public String getAddress() {
                return address;
            }

            public List<String> getPictureUrlList() {
                return pictureUrlList;
            }

            public IdentityInfoBean getIdentityInfo() {
                return identityInfo;
            }
        }
    }
}
