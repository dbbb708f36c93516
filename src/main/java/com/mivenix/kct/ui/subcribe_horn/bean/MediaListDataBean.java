package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of self-media accounts (the data of a client API answer, BaseApi).
 */
public class MediaListDataBean implements Serializable {
    private List<MeidaListBean> list;

    public List<MeidaListBean> getList() {
        return list;
    }

    public void setList(List<MeidaListBean> list) {
        this.list = list;
    }
}
