/*
 * Parses the answer for one politics topic into DataBean, whose four string fields are read
 * through getters.
 */
package com.mivenix.kct.bean;

/**
 * The type argument binds SucData's generic part to DataBean, so readers get the topic fields
 * without a cast.
 */
public class PoliticsDetailsBean extends SucData<PoliticsDetailsBean.DataBean> {

    /** A politics topic: its title, big picture, introduction and detailed record. */
    public static class DataBean implements java.io.Serializable {
        private String specialTitle;
        private String bigResouceUrl;
        private String introduction;
        private String detailed;

        public String getSpecialTitle() {
            return specialTitle;
        }

        public String getBigResouceUrl() {
            return bigResouceUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getDetailed() {
            return detailed;
        }
    }
}
