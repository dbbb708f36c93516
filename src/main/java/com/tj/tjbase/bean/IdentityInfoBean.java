/*
 * Mutable holder for one identity entry: an int resource id, a used flag, an identification text
 * and a URL, each with a getter and setter.
 */
package com.tj.tjbase.bean;

/**
 * 用户身份标识
 */
public class IdentityInfoBean {

    private int topLeftResourceId;
    /**
     * isUsed is an int, not a boolean, and this class puts no range on it.
     */
    private int isUsed;
    private String identification;
    private String bottomResourceUrl;

    public int getTopLeftResourceId() {
        return topLeftResourceId;
    }

    public void setTopLeftResourceId(int topLeftResourceId) {
        this.topLeftResourceId = topLeftResourceId;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getBottomResourceUrl() {
        return bottomResourceUrl;
    }

    public void setBottomResourceUrl(String bottomResourceUrl) {
        this.bottomResourceUrl = bottomResourceUrl;
    }
}
