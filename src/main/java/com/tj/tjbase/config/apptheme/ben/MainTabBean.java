package com.tj.tjbase.config.apptheme.ben;

/**
 * 底部导航的一个标签（AppThemeBean.appTabsArr 的一项）。
 * 图片地址为空时使用本地图标 selectIcon / unSelectIcon；颜色为 ARGB 整数。
 */
public class MainTabBean {

    private String name;
    private String text;
    private String checkedPicUrl;
    private String uncheckPicUrl;
    private String lottieUrl;
    private int selectIcon;
    private int unSelectIcon;
    private int textColour;
    private int textCheckColour;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public int getTextColour() {
        return textColour;
    }

    public int getTextCheckColour() {
        return textCheckColour;
    }
}
