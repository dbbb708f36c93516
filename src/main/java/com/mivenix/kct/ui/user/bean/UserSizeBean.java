/*
 * Mutable holder for one selectable size option: a display name, an int size value, a click flag
 * and a font scale factor, all set through setters with no validation.
 */
package com.mivenix.kct.ui.user.bean;

public class UserSizeBean {

    private String UserSizeName;
    private int UserSize;
    /**
     * Boxed Boolean starts as null, so unboxing getUserSizeClick() before any set throws
     * NullPointerException.
     */
    private Boolean UserSizeClick;
    private float fontScale;

    public String getUserSizeName() {
        return UserSizeName;
    }

    public void setUserSizeName(String userSizeName) {
        UserSizeName = userSizeName;
    }

    public int getUserSize() {
        return UserSize;
    }

    public void setUserSize(int userSize) {
        UserSize = userSize;
    }

    public Boolean getUserSizeClick() {
        return UserSizeClick;
    }

    public void setUserSizeClick(Boolean userSizeClick) {
        UserSizeClick = userSizeClick;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }
}
