package com.mivenix.kct.bean;

public class Huodong implements java.io.Serializable {
    private java.util.List<com.tj.huodong.bean.HuodongListItem> activityList;
    private int total;
    private int pageNo;
    private int count;

    public java.util.List<com.tj.huodong.bean.HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(java.util.List<com.tj.huodong.bean.HuodongListItem> activityList) {
        this.activityList = activityList;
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
