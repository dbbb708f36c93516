/*
 * Describes one bottom navigation tab as the theme JSON supplies it: its label, checked and
 * unchecked image URLs, an optional animation URL, fallback local icons and its two text colours.
 * The colour getters convert the stored text to ints on every call.
 */
package com.tj.tjbase.config.apptheme.ben;

import android.graphics.Color;

/**
 * 底部导航的一个标签（AppThemeBean.appTabsArr 的一项）。
 * 图片地址为空时使用本地图标 selectIcon / unSelectIcon；颜色如主题的 textColor，为 "#RRGGBB" 文本。
 * type 是标签的种类（首页、视频……），决定标签页的内容。
 */
public class MainTabBean {

    private String name;
    private String text;
    private String checkedPicUrl;
    private String uncheckPicUrl;
    private String lottieUrl;
    private int selectIcon;
    private int unSelectIcon;
    private String textColour;
    private String textCheckColour;
    private String type;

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
        // parseColor accepts forms such as "#FF0000"; a string it does not recognise throws
        // IllegalArgumentException, so a bad theme value fails when the tab is drawn.
        return Color.parseColor(textColour);
    }

    public int getTextCheckColour() {
        return Color.parseColor(textCheckColour);
    }

    public String getType() {
        return type;
    }
}
