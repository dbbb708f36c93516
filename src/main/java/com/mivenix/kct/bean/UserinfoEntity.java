/*
 * Holds a member's profile as strings: identity fields, a phone number, display fields, points, a
 * level, a token and openids for three platforms. Only nickname, user_img and point have setters,
 * so those three can be changed in place; every other field is read-only once filled.
 */
package com.mivenix.kct.bean;

public class UserinfoEntity implements java.io.Serializable {
    private String username;
    private String userid;
    private String phone_num;
    private String nickname;
    private String user_img;
    /**
     * point is a string, so any arithmetic on points needs parsing first.
     */
    private String point;
    private String member_level;
    /**
     * token and encrypt are carried as opaque strings, and nothing in this class checks or
     * transforms them.
     */
    private String token;
    private String encrypt;
    private String usercode;
    private String eliminate;
    private String openid_qq;
    private String openid_weixin;
    private String openid_weibo;

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getMember_level() {
        return member_level;
    }

    public String getToken() {
        return token;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getEliminate() {
        return eliminate;
    }

    public String getOpenid_qq() {
        return openid_qq;
    }

    public String getOpenid_weixin() {
        return openid_weixin;
    }

    public String getOpenid_weibo() {
        return openid_weibo;
    }
}
