package com.mivenix.kct.ui.answer.bean;

import java.io.Serializable;

/**
 * An answer of the ask-an-expert service, as the server gives it (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class AnswerDetialDataBean implements Serializable {
}
