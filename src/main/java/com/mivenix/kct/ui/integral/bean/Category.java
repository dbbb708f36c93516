package com.mivenix.kct.ui.integral.bean;

import java.util.List;

/**
 * A goods category of the points shop (the points module's Category), with its number of goods and its
 * sub-categories.
 */
public class Category extends com.tj.tjjifeng.bean.Category {

    private int commodityCount;
    private List<Category> childCg;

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
