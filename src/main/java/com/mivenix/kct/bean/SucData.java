package com.mivenix.kct.bean;

/**
 * A server answer as the member's pages read it with Gson: suc (1 when it went through) and its data, whose
 * shape each answer names.
 */
public class SucData<D> implements java.io.Serializable {
    private int suc;
    private D data;

    public int getSuc() {
        return suc;
    }

    public D getData() {
        return data;
    }
}
