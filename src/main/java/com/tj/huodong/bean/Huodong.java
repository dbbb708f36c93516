/*
 * Implements Serializable. Of its four fields only activityList can be read back; total, pageNo
 * and count have setters only.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 一页活动列表：总数、页号、本页条数和活动
 */
public class Huodong implements java.io.Serializable {
    private int total;
    private int pageNo;
    private int count;
    private List<HuodongListItem> activityList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }

}
