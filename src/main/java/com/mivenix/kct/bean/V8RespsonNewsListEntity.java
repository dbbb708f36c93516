/*
 * Wraps a list of V8RespsonNewsEntity entries under one data field.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class V8RespsonNewsListEntity implements java.io.Serializable {
    private List<V8RespsonNewsEntity> data;

    public List<V8RespsonNewsEntity> getData() {
        return data;
    }
}
