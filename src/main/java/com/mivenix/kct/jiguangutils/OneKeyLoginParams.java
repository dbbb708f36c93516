package com.mivenix.kct.jiguangutils;

/**
 * The body of the one-key login: the token the carrier's verification gave, and the app's client id
 * and secret.
 */
public class OneKeyLoginParams {
    private String baseLoginToken;
    private String clientId;
    private String clientSecret;

    public String getBaseLoginToken() {
        return baseLoginToken;
    }

    public void setBaseLoginToken(String baseLoginToken) {
        this.baseLoginToken = baseLoginToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
