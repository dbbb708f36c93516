/*
 * Wraps the saved member data for handing to a web page, with the access token and status bar
 * height added through the two setters before it is serialized.
 */
package com.tj.tjbase.bean;

import com.google.gson.JsonObject;

/**
 * 保存的会员信息（接口返回的 data），交给活动网页时再加上令牌和状态栏高度
 */
public class UserInformationBean {

    /**
     * Starts non-null, so getData can be used right away unless setData is called with null.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private JsonObject memberInfo;
        private String accessToken;
        private int statusBarHeight;

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setStatusBarHeight(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }
    }
}
