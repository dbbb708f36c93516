package com.mivenix.kct.bean;

import java.util.List;
/**
 * Wraps one page of TuxiuListEntity items together with totalPage, an int that is 0 when absent.
 */
public class ResponseTuxiuListEntity implements java.io.Serializable {
    private List<TuxiuListEntity> item;
    private int totalPage;

    public List<TuxiuListEntity> getItem() {
        return item;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
