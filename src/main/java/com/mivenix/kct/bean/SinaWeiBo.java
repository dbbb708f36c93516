/*
 * Single shared holder for a Weibo account's id, nickname, access token and expiry value. The
 * instance is created when the class loads, and getInstance, synchronized on the class, returns
 * that same object, so every caller reads and writes one set of fields.
 */
package com.mivenix.kct.bean;

public class SinaWeiBo {

    private String weiboId;//微博ID
    private String weiboNickname;//微博昵称
    private String weiboToken;//微博ACCESS_TOKEN
    /**
     * Stored as a long exactly as given; the setter applies no unit conversion.
     */
    private long weiboExpiresIn;//微博过期时间

    private static SinaWeiBo instance = new SinaWeiBo();

    public static synchronized SinaWeiBo getInstance() {
        if (instance == null) {
            instance = new SinaWeiBo();
            return instance;
        }

        return instance;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getWeiboNickname() {
        return weiboNickname;
    }

    public void setWeiboNickname(String weiboNickname) {
        this.weiboNickname = weiboNickname;
    }

    public String getWeiboToken() {
        return weiboToken;
    }

    public void setWeiboToken(String weiboToken) {
        this.weiboToken = weiboToken;
    }

    public long getWeiboExpiresIn() {
        return weiboExpiresIn;
    }

    public void setWeiboExpiresIn(long weiboExpiresIn) {
        this.weiboExpiresIn = weiboExpiresIn;
    }
}
