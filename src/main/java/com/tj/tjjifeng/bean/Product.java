/*
 * Describes one exchangeable product and is used both for list cells and for detail data. It is
 * Serializable, so it can travel in a Bundle or Intent. ProductListAdapter reads picUrl, name,
 * price and remain, and ProductListFragment uses id to open the detail screen.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品：名称、图片、所需积分、库存；deliveryType 1 自提、2 快递
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    /**
     * Points needed, kept as a plain int.
     */
    private int price;
    /**
     * Remaining stock, shown in the list as "剩余" followed by this value.
     */
    private int remain;
    private String merchantName;
    private int commodityType;
    private int deliveryType;
    private String detail;
    private String pickUpAddress;
    /**
     * Stays null until setPics is called.
     */
    private List<String> pics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * commodityType has a setter but no getter, so the value can be stored but not read back
     * through this class.
     */
    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

}
