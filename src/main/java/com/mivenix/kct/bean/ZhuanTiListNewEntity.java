/*
 * Groups a list of ZhuanTiListEntity entries under one name, both read through getters.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class ZhuanTiListNewEntity implements java.io.Serializable {
    private String name;
    private List<ZhuanTiListEntity> item;

    public String getName() {
        return name;
    }

    public List<ZhuanTiListEntity> getItem() {
        return item;
    }
}
