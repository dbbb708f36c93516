package com.mivenix.kct.ui.answer.bean;

import java.io.Serializable;

/**
 * A page of answers of the ask-an-expert service (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class AnswerListDataBean implements Serializable {
}
