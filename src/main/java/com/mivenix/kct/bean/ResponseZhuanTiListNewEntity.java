package com.mivenix.kct.bean;

/**
 * Wraps an answer's data as one ZhuanTiDataNewEntity.
 */
public class ResponseZhuanTiListNewEntity implements java.io.Serializable {
    private ZhuanTiDataNewEntity data;

    public ZhuanTiDataNewEntity getData() {
        return data;
    }
}
