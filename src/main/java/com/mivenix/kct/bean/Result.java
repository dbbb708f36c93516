package com.mivenix.kct.bean;

public class Result implements java.io.Serializable {
    private boolean success;
    private String msg;
    private int suc;

    public boolean isSuccess() {
        return success;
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
