/*
 * Carries one login-state change: loginState holds one of the three codes, which are login
 * succeeded, logged out and user info refreshed.
 */
package com.tj.tjbase.bean;

/**
 * 用户登录状态变化（LiveEventBus 键 REFRESH_USER_LOGIN_STATE）
 */
public class UserMessageEvent {
    public static final String REFRESH_USER_LOGIN_STATE = "refresh_user_login_state";
    public static final int REFRESH_USER_LOGIN_SUC = 1;
    public static final int REFRESH_USER_OUT_LOGIN = 2;
    public static final int REFRESH_USERINFO_SUC = 3;

    private final int loginState;

    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
