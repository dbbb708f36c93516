/*
 * Carries one interface theme: ids, a name, three colours kept as strings, a background picture
 * address and two int flags, all without setters. themeChecked is the only field with a setter,
 * and it holds the local selection state.
 */
package com.tj.huodong.bean;

/**
 * 一套界面主题：名称、颜色和背景图；themeChecked 是本地的选中状态
 */
public class AppThemeDataBean {
    private int id;
    private int appThemeId;
    private String name;
    private String frontColor;
    private String textColor;
    private String textSelectColor;
    private String backgroundPicUrl1x;
    private int logoType;
    private int isShow;
    /**
     * Primitive, so a new instance starts unchecked until setThemeChecked is called.
     */
    private boolean themeChecked;

    public int getId() {
        return id;
    }

    public int getAppThemeId() {
        return appThemeId;
    }

    public String getName() {
        return name;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public String getBackgroundPicUrl1x() {
        return backgroundPicUrl1x;
    }

    public int getLogoType() {
        return logoType;
    }

    public int getIsShow() {
        return isShow;
    }

    public boolean isThemeChecked() {
        return themeChecked;
    }

    public void setThemeChecked(boolean themeChecked) {
        this.themeChecked = themeChecked;
    }

}
