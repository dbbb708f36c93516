package com.mivenix.kct.bean;

public class Huodong implements java.io.Serializable {
    private String activityList;
    private int total;
    private int pageNo;
    private int count;

    public String getActivityList() {
        return activityList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
