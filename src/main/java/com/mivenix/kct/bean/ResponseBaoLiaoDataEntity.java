package com.mivenix.kct.bean;

/**
 * Wraps an answer's data object as one BaoLiaoDataEntity, which is null when the object is absent.
 */
public class ResponseBaoLiaoDataEntity implements java.io.Serializable {
    private BaoLiaoDataEntity data;

    public BaoLiaoDataEntity getData() {
        return data;
    }
}
