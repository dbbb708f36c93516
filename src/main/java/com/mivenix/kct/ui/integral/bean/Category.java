package com.mivenix.kct.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of the points shop, with its number of goods and its sub-categories.
 */
public class Category implements Serializable {

    private int id;
    private String name;
    private int commodityCount;
    private List<Category> childCg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(int commodityCount) {
        this.commodityCount = commodityCount;
    }

    public List<Category> getChildCg() {
        return childCg;
    }

    public void setChildCg(List<Category> childCg) {
        this.childCg = childCg;
    }
}
