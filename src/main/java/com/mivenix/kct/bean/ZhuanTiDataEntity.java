/*
 * Pairs a List of SpheadEntity with a List of ZhuanTiListEntity. The getters return the stored
 * lists themselves, so changes made through them alter this object.
 */
package com.mivenix.kct.bean;

import java.util.List;

public class ZhuanTiDataEntity {


    private List<SpheadEntity> sphead;
    private List<ZhuanTiListEntity> listdata;

    public List<SpheadEntity> getSphead() {
        return sphead;
    }

    public void setSphead(List<SpheadEntity> sphead) {
        this.sphead = sphead;
    }

    public List<ZhuanTiListEntity> getListdata() {
        return listdata;
    }

    public void setListdata(List<ZhuanTiListEntity> listdata) {
        this.listdata = listdata;
    }
}
