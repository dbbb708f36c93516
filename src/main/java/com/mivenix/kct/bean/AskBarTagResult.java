/*
 * Pairs a success string with one AskBarTagInfo. Both fields start null until filled by
 * reflection.
 */
package com.mivenix.kct.bean;

public class AskBarTagResult implements java.io.Serializable {
    private String success;
    private AskBarTagInfo data;

    public String getSuccess() {
        return success;
    }

    public AskBarTagInfo getData() {
        return data;
    }
}
