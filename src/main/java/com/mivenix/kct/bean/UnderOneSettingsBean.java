package com.mivenix.kct.bean;

public class UnderOneSettingsBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The H5 page shown on the services floor, and its height in dp (0: unset). */
    public static class DataBean implements java.io.Serializable {
        private String h5LinkUrl;
        private int h5LinkHeight;

        public String getH5LinkUrl() {
            return h5LinkUrl;
        }

        public int getH5LinkHeight() {
            return h5LinkHeight;
        }
    }
}
