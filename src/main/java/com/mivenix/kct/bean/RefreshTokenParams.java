/*
 * Collects the fields of a token refresh request: the refresh token, auth type, client id and
 * secret, and refreshType.
 */
package com.mivenix.kct.bean;

public class RefreshTokenParams implements java.io.Serializable {
    private String refreshToken;
    private String authType;
    private String clientId;
    private String clientSecret;
    /**
     * An int, so it is sent as 0 when never set.
     */
    private int refreshType;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
