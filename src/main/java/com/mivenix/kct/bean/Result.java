package com.mivenix.kct.bean;

public class Result implements java.io.Serializable {
    private String msg;
    private int suc;

    /** suc 1 is the server's success (JsonParser.getResult sets suc from the answer). */
    public boolean isSuccess() {
        return suc == 1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }
}
