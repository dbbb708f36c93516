/*
 * Has the same sphead list as ZhuanTiDataEntity but holds ZhuanTiListNewEntity items in listdata;
 * both lists are null until set.
 */
package com.mivenix.kct.bean;

import java.util.List;

/**
 * 新的专题数据模型
 */
public class ZhuanTiDataNewEntity {


    private List<SpheadEntity> sphead;
    private List<ZhuanTiListNewEntity> listdata;

    public List<SpheadEntity> getSphead() {
        return sphead;
    }

    public void setSphead(List<SpheadEntity> sphead) {
        this.sphead = sphead;
    }

    public List<ZhuanTiListNewEntity> getListdata() {
        return listdata;
    }

    public void setListdata(List<ZhuanTiListNewEntity> listdata) {
        this.listdata = listdata;
    }
}
