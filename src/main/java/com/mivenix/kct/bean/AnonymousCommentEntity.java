/*
 * Wraps a single int data field, read only through getData.
 */
package com.mivenix.kct.bean;

public class AnonymousCommentEntity implements java.io.Serializable {
    private int data;

    public int getData() {
        return data;
    }
}
