/*
 * Holds a single tag name, read through its only getter.
 */
package com.mivenix.kct.bean;

public class VideoTag implements java.io.Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
