package com.mivenix.kct.ui.liveroom.bean;

public class Flower implements java.io.Serializable {
    private int chargeType;
    private String number;
    private boolean money;
    private int total;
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

    public String getNumber() {
        return number;
    }

    public boolean isMoney() {
        return money;
    }

    public int getTotal() {
        return total;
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
