package com.tj.huodong.bean;

/**
 * 活动的支持单位
 */
public class BackerItem {
    private String backerURL;

    public String getBackerURL() {
        return backerURL;
    }

}
