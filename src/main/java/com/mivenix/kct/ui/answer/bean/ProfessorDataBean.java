package com.mivenix.kct.ui.answer.bean;

import java.io.Serializable;

/**
 * An expert of the ask-an-expert service (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class ProfessorDataBean implements Serializable {
}
