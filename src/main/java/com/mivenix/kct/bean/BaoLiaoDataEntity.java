/*
 * Holds one list of BaoLiao items plus a total page count, which reads 0 when it was never set.
 */
package com.mivenix.kct.bean;

import java.util.List;
public class BaoLiaoDataEntity implements java.io.Serializable {
    private List<BaoLiaoListEntity> items;
    private int totalpage;

    public List<BaoLiaoListEntity> getItems() {
        return items;
    }

    public int getTotalpage() {
        return totalpage;
    }
}
