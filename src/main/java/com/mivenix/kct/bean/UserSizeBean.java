/*
 * Data holder for one font-size option: a display name, an int size code, a clicked flag and a
 * font scale factor, all set and read without checks.
 */
package com.mivenix.kct.bean;

public class UserSizeBean {
    private String UserSizeName;//中文名称
    private int UserSize;//代码
    /**
     * A boxed Boolean, so it is null until set, and unboxing that null into a boolean throws.
     */
    private Boolean UserSizeClick;//是否点击
    private float fontScale;//字体缩放比例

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
