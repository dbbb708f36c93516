/*
 * Holds one points-shop order as plain fields, each with a getter and a setter; no method checks
 * or converts a value. Being Serializable, an Order can be put whole into an Intent extra or a
 * Bundle. Ids, price and counts are ints, while times, codes and addresses stay Strings exactly as
 * given, so any formatting or parsing of times is left to callers.
 */
package com.mivenix.kct.ui.integral.bean;

import java.io.Serializable;

/**
 * An order of the points shop: the goods, price in points, state and delivery.
 */
public class Order implements Serializable {

    /**
     * The numeric id of the order; serialNumber is a separate String, so the two are not
     * interchangeable.
     */
    private int id;
    private String serialNumber;
    /**
     * An int code; no meaning for its values is defined here, and it stays 0 when never set.
     */
    private int status;
    /**
     * Id of the goods ordered; commodityName, commodityDetail, commodityType and picUrl describe
     * the same goods but are stored separately and are not derived from this id.
     */
    private int commodityId;
    private String commodityName;
    private String commodityDetail;
    /**
     * A count of the goods; price is a separate field, and nothing here multiplies one by the
     * other.
     */
    private int commodityNumber;
    private int commodityType;
    private String picUrl;
    /**
     * In points, per the class comment; an int, so it reads 0 when unset.
     */
    private int price;
    /**
     * An int code like status; this class does not decide which address fields apply for a given
     * value, and any of them may be null.
     */
    private int deliveryType;
    private String deliveryAddress;
    private String deliveryTime;
    private String pickUpAddress;
    private String linkMan;
    private String phoneNumber;
    private String expressName;
    private String expressSerialNumber;
    /**
     * Kept as a String, so leading zeros or letters survive as given.
     */
    private String authenticationCode;
    /**
     * Both this and orderFormTime are raw Strings; no format is checked or parsed here.
     */
    private String exchangeTime;
    private String orderFormTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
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

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressSerialNumber() {
        return expressSerialNumber;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getOrderFormTime() {
        return orderFormTime;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }
}
