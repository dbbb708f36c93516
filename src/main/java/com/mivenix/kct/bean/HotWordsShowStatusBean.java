/*
 * Carries one boolean under data. When data is absent getData returns null, and when the flag is
 * absent it reads false.
 */
package com.mivenix.kct.bean;

public class HotWordsShowStatusBean implements java.io.Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements java.io.Serializable {
        /** whether the search screen shows its hot-words section */
        private boolean hotWordsShowStatus;

        public boolean isHotWordsShowStatus() {
            return hotWordsShowStatus;
        }
    }
}
