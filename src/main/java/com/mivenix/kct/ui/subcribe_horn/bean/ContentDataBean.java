package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A page of a self-media account's contents (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class ContentDataBean implements Serializable {
}
