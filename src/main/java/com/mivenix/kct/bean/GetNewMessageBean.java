package com.mivenix.kct.bean;

/** The answer of countUserMessageByAfter: suc, and data.count, the messages newer than the time sent. */
public class GetNewMessageBean extends SucData<GetNewMessageBean.DataBean> {

    public static class DataBean implements java.io.Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
