/*
 * Exposes success, msg and a nested DataBean as public fields; DataBean keeps every value, seconds
 * included, as a String.
 */
package com.mivenix.kct.bean;

public class SplashNewImgBean {

    public int success;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String wakeUpPic;
        public String wakeupUrl;
        public String wakeupThumb;
        public String seconds;
        public String inputtime;
    }
}
