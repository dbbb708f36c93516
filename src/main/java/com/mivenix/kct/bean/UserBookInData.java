/*
 * Holds a single signtime string, stored through its setter.
 */
package com.mivenix.kct.bean;

public class UserBookInData implements java.io.Serializable {
    private String signtime;

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
