package com.mivenix.kct.ui.study.bean;

import java.io.Serializable;

/**
 * The server's answer to a question sent in the study module (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class AskSuccessResponse implements Serializable {
    private int suc;
    private String message;
    private AskSuccessData data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public AskSuccessData getData() {
        return data;
    }
}
