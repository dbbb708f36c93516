/*
 * Same shape as ShangQuanListEntity: one data field holding ShangQuanEntity entries.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class ShangQuanResponListEntity implements java.io.Serializable {
    private List<ShangQuanEntity> data;

    public List<ShangQuanEntity> getData() {
        return data;
    }
}
