package com.mivenix.kct.bean;

import java.util.List;
public class BaoLiaoDataEntity implements java.io.Serializable {
    private List<BaoLiaoListEntity> items;
    private String totalpage;

    public List<BaoLiaoListEntity> getItems() {
        return items;
    }

    public String getTotalpage() {
        return totalpage;
    }
}
