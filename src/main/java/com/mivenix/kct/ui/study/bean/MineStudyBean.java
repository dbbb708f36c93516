package com.mivenix.kct.ui.study.bean;

import java.io.Serializable;

/**
 * The user's study record (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class MineStudyBean implements Serializable {
}
