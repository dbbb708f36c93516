/*
 * Holds the address of one promotional video, readable through getUrl only.
 */
package com.tj.huodong.bean;

/**
 * 活动详情的宣传视频
 */
public class AdVideoItem {
    private String url;

    public String getUrl() {
        return url;
    }

}
