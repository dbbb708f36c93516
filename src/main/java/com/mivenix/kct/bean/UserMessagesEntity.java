/*
 * Holds one message's title and addtime, both plain strings with getters only.
 */
package com.mivenix.kct.bean;

public class UserMessagesEntity implements java.io.Serializable {
    private String title;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }
}
