package com.mivenix.kct.ui.history;

import com.mivenix.kct.bean.SucData;

import java.util.List;

/** The answer of getHistoryRecord: one page of what the member (or the device) looked at, newest first. */
public class UserHistoryBean extends SucData<UserHistoryBean.DataBean> {

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** one look: the content's ids, type and title, and when it was looked at */
        public static class ListBean {
            private String id;
            private int contentId;
            private int contentType;
            private int typeId;
            private String title;
            private String imgUrl;
            private String createdTime;

            public String getId() {
                return id;
            }

            public int getContentID() {
                return contentId;
            }

            public int getContentType() {
                return contentType;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getTitle() {
                return title;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getCreatedTime() {
                return createdTime;
            }
        }
    }
}
