/*
 * Holds a product category's numeric id and name; it is Serializable, so it can be put into a
 * Bundle or Intent.
 */
package com.tj.tjjifeng.bean;

/**
 * 商品分类
 */
public class Category implements java.io.Serializable {
    private int id;
    private String name;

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

}
