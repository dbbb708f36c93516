package com.mivenix.kct.bean;

/**
 * The server's answer to a login or a token refresh: suc 1 when it went through, and the user's
 * tokens in data.
 */
public class NewLoginBean implements java.io.Serializable {
    private DataBean data;
    private int suc;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean implements java.io.Serializable {
        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
