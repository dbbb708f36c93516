/*
 * Pairs a subtopic id with its answer string as a plain mutable holder with no parcel or JSON
 * logic.
 */
package com.tj.study.bean;

public class SubmitBean {
    private int subtopic_id;
    private String value;

    public int getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(int subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
