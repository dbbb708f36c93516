/*
 * Holds one Weibo account's id, nickname, token and expiry value in a shared instance created when
 * the class loads. getInstance is synchronized and creates an instance only if the field is null,
 * which nothing in the class sets it to. The public constructor still allows separate instances
 * that do not share these values.
 */
package com.tj.tjshare.bean;

public class SinaWeiBo {
    private static SinaWeiBo instance = new SinaWeiBo();
    private String weiboId;//新浪微博的ID
    private String weiboNickname;//微博昵称
    private String weiboToken;//token
    private long weiboExpiresIn;//有效期

    public SinaWeiBo() {
    }

    public synchronized static SinaWeiBo getInstance() {
        if (instance == null) {
            instance = new SinaWeiBo();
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
