/*
 * Holds one choice of a vote: its id, title, count, picture, a default flag and an int percent,
 * all set through setters.
 */
package com.mivenix.kct.bean;

public class VoteItem implements java.io.Serializable {
    private int itemId;
    private String title;
    private int count;
    private String image;
    private boolean isDefault;
    /**
     * percent is stored as given, and nothing here derives it from count.
     */
    private int percent;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
