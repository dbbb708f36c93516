/*
 * Collects the fields of a login request: the auth type, the client id and secret, a phone number
 * with its code, profile data (nickname, header image, gender), and the openid and unionId of an
 * outside account. Callers fill it through the setters, and the getters then expose each field for
 * serialization. A field given no getter would therefore drop out of the written body.
 */
package com.mivenix.kct.bean;

public class LoginParams implements java.io.Serializable {
    private String authType;
    private String clientId;
    private String clientSecret;
    private String phoneCode;
    private String phoneNumber;
    private String nickname;
    private String headerimg;
    /**
     * An int, so it is 0 until set, and an unset loginType cannot be told apart from an explicit
     * 0; the same holds for gender.
     */
    private int loginType;
    private int gender;
    private String openid;
    private String unionId;

    /**
     * Each setter stores its argument as given, with no trimming or null check, so an empty or
     * null value is sent as it is.
     */
    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeaderimg(String headerimg) {
        this.headerimg = headerimg;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    // fastjson writes the request body (Api.login, Api.thirdPlatformLogin) from these getters.
    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeaderimg() {
        return headerimg;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getGender() {
        return gender;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionId() {
        return unionId;
    }
}
