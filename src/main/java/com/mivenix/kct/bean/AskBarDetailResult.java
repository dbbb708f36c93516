/*
 * Wraps a single AskBarItem under data, which stays null until filled by reflection.
 */
package com.mivenix.kct.bean;

public class AskBarDetailResult implements java.io.Serializable {
    private AskBarItem data;

    public AskBarItem getData() {
        return data;
    }
}
