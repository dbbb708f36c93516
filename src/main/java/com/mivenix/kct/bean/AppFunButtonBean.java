/*
 * One button's code and show flag, read only; isIsShow returns the flag.
 */
package com.mivenix.kct.bean;

public class AppFunButtonBean implements java.io.Serializable {
    private String code;
    private boolean isShow;

    public String getCode() {
        return code;
    }

    public boolean isIsShow() {
        return isShow;
    }
}
