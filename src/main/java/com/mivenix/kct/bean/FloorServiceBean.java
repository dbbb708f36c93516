package com.mivenix.kct.bean;

import java.util.List;
public class FloorServiceBean implements java.io.Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements java.io.Serializable {
    }
}
