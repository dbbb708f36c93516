/*
 * Carries one login outcome as a state code, which is one of the three constants here, plus a
 * message passed through unchanged.
 */
package com.tj.tjbase.bean;

/**
 * 登录结果事件（EventBus）
 */
public class LoginEvent {
    public static final int LOGIN = 1;
    public static final int LOGIN_CANCEL = 2;
    public static final int THIRD_PLATFORM_LOGIN = 3;

    public int state;
    public String msg;

    public LoginEvent(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
