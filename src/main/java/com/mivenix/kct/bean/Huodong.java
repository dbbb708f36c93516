package com.mivenix.kct.bean;

import com.tj.huodong.bean.HuodongListItem;

import java.util.List;

public class Huodong implements java.io.Serializable {
    private List<HuodongListItem> activityList;
    private int total;
    private int pageNo;
    private int count;

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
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
