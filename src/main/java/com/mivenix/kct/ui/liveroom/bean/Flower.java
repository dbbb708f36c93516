/*
 * Holds one giftable flower of a live room as plain fields with getters and setters.
 * BulletInfo.getFlowerJson reads type, title and imageUrl and writes them under the keys type,
 * name and picUrl. Changing those getters therefore changes that JSON. Being Serializable, a
 * Flower can travel in an Intent or a Bundle.
 */
package com.mivenix.kct.ui.liveroom.bean;

public class Flower implements java.io.Serializable {
    private int chargeType;
    private int number;
    /**
     * A boolean flag kept apart from chargeType; nothing in this class ties the two together.
     */
    private boolean money;
    /**
     * total and amount are Strings, so any arithmetic on them needs parsing by the caller.
     */
    private String total;
    private String amount;
    private int type;
    private String imageUrl;
    private String title;

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isMoney() {
        return money;
    }

    public void setMoney(boolean money) {
        this.money = money;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
