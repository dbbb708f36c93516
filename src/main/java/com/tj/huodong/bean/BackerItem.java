/*
 * Holds one supporting unit: its name, which BackerAdapter shows, and a URL.
 */
package com.tj.huodong.bean;

/**
 * 活动的支持单位
 */
public class BackerItem {
    private String backer;
    private String backerURL;

    public String getBackerURL() {
        return backerURL;
    }

    public String getBacker() {
        return backer;
    }
}
