package com.mivenix.kct.bean;

import java.util.List;
/**
 * Wraps an answer whose data is a list of FuliDataEntity, null when the list is absent.
 */
public class ResponseFuliDataEntity implements java.io.Serializable {
    private List<FuliDataEntity> data;

    public List<FuliDataEntity> getData() {
        return data;
    }
}
