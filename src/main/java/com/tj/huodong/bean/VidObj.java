/*
 * Holds one video address; ApplyFormListItem keeps these in video.
 */
package com.tj.huodong.bean;

/**
 * 报名作品的一段视频
 */
public class VidObj {
    private String url;

    public String getUrl() {
        return url;
    }

}
