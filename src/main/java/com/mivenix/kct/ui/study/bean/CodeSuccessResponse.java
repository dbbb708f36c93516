package com.mivenix.kct.ui.study.bean;

import java.io.Serializable;

/**
 * The server's answer to a code sent in the study module (the data of a client API answer, BaseApi). Its fields come with the screens that read them.
 */
public class CodeSuccessResponse implements Serializable {

    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
