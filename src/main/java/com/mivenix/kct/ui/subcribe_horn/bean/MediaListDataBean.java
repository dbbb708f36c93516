package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A page of self-media accounts (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class MediaListDataBean implements Serializable {
}
