package com.mivenix.kct.bean;

/** The answer of findSelfMassageListByMemberId: one page of the member's own messages (站内信). */
public class UserMessageBean extends SucData<UserMessageBean.DataBean> {

    public static class DataBean implements java.io.Serializable {
        private java.util.List<ArrJsonBean> arrJson;

        public java.util.List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        /** one message: its id (what deleting it sends), title, text, time and whether it was read */
        public static class ArrJsonBean implements java.io.Serializable {
            private int id;
            private String title;
            private String content;
            private String createdTime;
            private int isRead;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public int getIsRead() {
                return isRead;
            }
        }
    }
}
