/*
 * Event pairing an int state with a message; state takes one of the three static codes, unchecked.
 */
package com.mivenix.kct.event;

public class LoginEvent {

    public static int LOGIN = 100;
    public static int THIRD_PLATFORM_LOGIN = 200;
    public static int LOGIN_OUT = 300;

    public int state;
    public String message;

    public LoginEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }
}
