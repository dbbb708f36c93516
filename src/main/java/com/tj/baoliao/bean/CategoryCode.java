/*
 * Holds the channel response: data wraps the share address and the channel list, and each entry
 * carries an id, a name and a picture address plus the selection flag the screens toggle.
 */
package com.tj.baoliao.bean;

import java.util.List;

/**
 * 爆料频道：频道列表和分享地址；aBoolean 是本地的选中状态
 */
public class CategoryCode {
    /**
     * data and list have no setters, so they stay null unless set when the object is built from
     * the response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shareUrl;
        private List<ListBean> list;

        public String getShareUrl() {
            return shareUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String imgUrl;
            private boolean aBoolean;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public boolean isaBoolean() {
                return aBoolean;
            }

            /**
             * Both setters write the same field, so either spelling can be used.
             */
            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

            public void setABoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }

        }
    }
}
