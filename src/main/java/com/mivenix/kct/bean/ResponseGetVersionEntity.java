/*
 * Parses a version-check answer into a success flag and a nested Data that holds the newest
 * version's details.
 */
package com.mivenix.kct.bean;

public class ResponseGetVersionEntity implements java.io.Serializable {
    /**
     * An int here, while some other answers carry success as a string; it is 0 when absent.
     */
    private int success;
    private Data data;

    public int getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /** The newest version: its name, its code and where its package is. */
    public static class Data implements java.io.Serializable {
        private String version;
        /**
         * A string, so comparing it with a numeric version code means parsing it first.
         */
        private String versioncode;
        private String appurl;

        public String getVersion() {
            return version;
        }

        public String getVersioncode() {
            return versioncode;
        }

        public String getAppurl() {
            return appurl;
        }
    }
}
