/*
 * Pairs a category with a chosen flag for a category bar; the category is fixed at construction,
 * and only the flag can change afterwards.
 */
package com.tj.tjjifeng.bean;

/**
 * 分类栏的一项：分类和它是否选中
 */
public class ChooseCategoryBean {
    private Category category;
    private boolean choose;

    public Category getCategory() {
        return category;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public ChooseCategoryBean(Category category, boolean choose) {
        this.category = category;
        this.choose = choose;
    }
}
