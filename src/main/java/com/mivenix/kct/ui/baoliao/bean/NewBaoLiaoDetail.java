package com.mivenix.kct.ui.baoliao.bean;

import java.io.Serializable;

/**
 * One tip with its details, as the server gives it (data). The fields of data come with the tip screens that read them.
 */
public class NewBaoLiaoDetail implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
