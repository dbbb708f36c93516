package com.mivenix.kct.ui.study.bean;

import com.tj.study.bean.TiDataBean.DataBean.TiListBean;

import java.io.Serializable;
import java.util.List;

/**
 * A set of study questions (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class TiDataBean implements Serializable {
    private List<TiListBean> list;

    public List<TiListBean> getList() {
        return list;
    }
}
