package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A self-media account's details (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class MediaDetialsDataBean implements Serializable {
}
