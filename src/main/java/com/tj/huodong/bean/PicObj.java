/*
 * Holds one picture address; ApplyFormListItem keeps these in pictures.
 */
package com.tj.huodong.bean;

/**
 * 报名作品的一张图片
 */
public class PicObj {
    private String url;

    public String getUrl() {
        return url;
    }

}
