package com.mivenix.kct.ui.baoliao.bean;

import java.io.Serializable;

/**
 * The tips one member posted, or the published tips of a channel, as the server lists them (data). The fields of data come with the tip screens that read them.
 */
public class NewBaoLiaoContent implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
