package com.mivenix.kct.bean;

/**
 * Holds an answer's int code and its data as an untyped Object, so callers must cast the data.
 */
public class ResponseEntity implements java.io.Serializable {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
