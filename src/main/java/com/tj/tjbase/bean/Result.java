/*
 * Holds a server reply flag and message; isSuccess is true only when suc is exactly 1, so the
 * unset default 0 counts as failure.
 */
package com.tj.tjbase.bean;

/**
 * 接口结果：suc 为 1 时成功
 */
public class Result {
    private int suc;
    private String msg;

    public boolean isSuccess() {
        return suc == 1;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
