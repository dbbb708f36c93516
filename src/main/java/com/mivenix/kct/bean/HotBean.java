package com.mivenix.kct.bean;

import java.util.List;
public class HotBean implements java.io.Serializable {
    private String suc;
    private List<ListBean> list;

    public String getSuc() {
        return suc;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements java.io.Serializable {
    }
}
