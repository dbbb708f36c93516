/*
 * Wraps a launch picture answer: the LuanchImgEntity under data, plus success as a string.
 */
package com.mivenix.kct.bean;

public class ResponseLuanchImgEntity implements java.io.Serializable {
    private LuanchImgEntity data;
    private String success;

    public LuanchImgEntity getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }
}
