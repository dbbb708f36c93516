package com.mivenix.kct.bean;

public class HotWordsShowStatusBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** Whether the search screen shows its hot words. */
    public static class DataBean implements java.io.Serializable {
        private boolean hotWordsShowStatus;

        public boolean isHotWordsShowStatus() {
            return hotWordsShowStatus;
        }
    }
}
