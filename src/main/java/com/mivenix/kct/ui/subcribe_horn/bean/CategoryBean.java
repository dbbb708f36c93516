/*
 * Holds two strings behind plain getters and setters. Nothing checks them, so either one may be
 * null when it is never set or the key is absent.
 */
package com.mivenix.kct.ui.subcribe_horn.bean;

import java.io.Serializable;

/**
 * A self-media category with its picture.
 */
public class CategoryBean implements Serializable {
    private String categoryName;
    private String imagePath;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
