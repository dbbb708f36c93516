package com.mivenix.kct.bean;

import java.util.List;
public class AreaListBean implements java.io.Serializable {
    private String suc;
    private List<DatasBean> datas;

    public String getSuc() {
        return suc;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements java.io.Serializable {
    }
}
