/*
 * A checked IOException with the fixed message "token expired" and no cause.
 */
package com.tj.tjbase.http.retrofit;

import java.io.IOException;

/**
 * 登录令牌过期且刷新失败
 */
public class TokenExpirationException extends IOException {
    public TokenExpirationException() {
        super("token expired");
    }
}
