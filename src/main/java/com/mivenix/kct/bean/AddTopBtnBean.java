/*
 * Plain data holder for one top-bar button. It holds an identifying code, a display name, a
 * visibility flag and icon image links for a normal and a pressed state: one pair for Android, and
 * separate 1x and 2x pairs for iOS. Every accessor stores or returns the field directly, with no
 * checks, so each string stays null until it is set.
 */
package com.mivenix.kct.bean;

public class AddTopBtnBean {
    private String code;//代码
    private String name;//中文名称
    /**
     * Starts as false, the boolean default, until setIsShow is called.
     */
    private boolean isShow;//是否显示
    private String android_iconUrl_normal;//安卓普通icon链接
    private String android_iconUrl_press;//安卓点击icon链接
    /**
     * Android has one icon per state, while iOS has one per state at each of 1x and 2x, four in
     * all.
     */
    private String ios_iconUrl_normal_x1;//ios普通1xicon链接
    private String ios_iconUrl_press_x1;//ios点击1xicon链接
    private String ios_iconUrl_normal_x2;//ios普通2xicon链接
    private String ios_iconUrl_press_x2;//ios点击2xicon链接

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor pair keeps the field's whole name after the is prefix, giving isIsShow and
     * setIsShow rather than isShow and setShow.
     */
    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getAndroid_iconUrl_normal() {
        return android_iconUrl_normal;
    }

    public void setAndroid_iconUrl_normal(String android_iconUrl_normal) {
        this.android_iconUrl_normal = android_iconUrl_normal;
    }

    public String getAndroid_iconUrl_press() {
        return android_iconUrl_press;
    }

    public void setAndroid_iconUrl_press(String android_iconUrl_press) {
        this.android_iconUrl_press = android_iconUrl_press;
    }

    public String getIos_iconUrl_normal_x1() {
        return ios_iconUrl_normal_x1;
    }

    public void setIos_iconUrl_normal_x1(String ios_iconUrl_normal_x1) {
        this.ios_iconUrl_normal_x1 = ios_iconUrl_normal_x1;
    }

    public String getIos_iconUrl_press_x1() {
        return ios_iconUrl_press_x1;
    }

    public void setIos_iconUrl_press_x1(String ios_iconUrl_press_x1) {
        this.ios_iconUrl_press_x1 = ios_iconUrl_press_x1;
    }

    public String getIos_iconUrl_normal_x2() {
        return ios_iconUrl_normal_x2;
    }

    public void setIos_iconUrl_normal_x2(String ios_iconUrl_normal_x2) {
        this.ios_iconUrl_normal_x2 = ios_iconUrl_normal_x2;
    }

    public String getIos_iconUrl_press_x2() {
        return ios_iconUrl_press_x2;
    }

    public void setIos_iconUrl_press_x2(String ios_iconUrl_press_x2) {
        this.ios_iconUrl_press_x2 = ios_iconUrl_press_x2;
    }
}
