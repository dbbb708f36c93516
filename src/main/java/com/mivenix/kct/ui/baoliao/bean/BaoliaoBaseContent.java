/*
 * Holds one tip as the member posts it: the text, tags, place with coordinates, the poster's name,
 * nickname, picture, id, identity and phone, and the time. Every field has a getter and a setter,
 * and the class is Serializable, so a tip can be put in a Bundle or kept as an upload task.
 */
package com.mivenix.kct.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 报料 (a tip) as posted: who (name, id, identity, phone), when, where and what; shown in the lists and kept
 * as an upload task.
 */
public class BaoliaoBaseContent implements Serializable {

    /**
     * A number, while userid below is text; the two are not interchangeable.
     */
    private int id;
    /**
     * The tip's text as the member wrote it.
     */
    private String message;
    /**
     * One string; the class itself does not split it into separate tags.
     */
    private String tags;
    /**
     * The place as text, beside the numbers that locate it.
     */
    private String address;
    /**
     * Coordinates default to 0.0 when never set, so a missing place cannot be told apart from a
     * real 0.0 by these fields alone.
     */
    private double longitude;
    private double latitude;
    /**
     * Name, nickname and picture of the poster, each kept as its own field.
     */
    private String username;
    private String usernickname;
    private String userPhoto;
    /**
     * Kept as text, as given, with no parsing to a date here.
     */
    private String time;
    /**
     * Text, unlike the numeric id of the tip.
     */
    private String userid;
    /**
     * Also text; this class gives it no fixed set of values.
     */
    private String useridentity;
    /**
     * The contact number given with the tip.
     */
    private String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernickname() {
        return usernickname;
    }

    public void setUsernickname(String usernickname) {
        this.usernickname = usernickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUseridentity() {
        return useridentity;
    }

    public void setUseridentity(String useridentity) {
        this.useridentity = useridentity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
