package com.mivenix.kct.ui.study.bean;

import java.io.Serializable;

/**
 * A set of study questions (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class TiDataBean implements Serializable {
}
