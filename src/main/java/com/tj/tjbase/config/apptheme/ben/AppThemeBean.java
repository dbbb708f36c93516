/*
 * Plain data holder for one theme, filled by Gson from the JSON that AppThemeManager stores. Gson
 * matches JSON keys to these field names, so a key such as "isGray" or "appTabsArr" must be
 * spelled exactly like the field. Keys missing from the JSON leave fields at their Java defaults:
 * null for strings and the list, 0 for the ints, and false for both booleans. The gray flag has
 * two accessor pairs, isGray/setGray and isIsGray/setIsGray, and both read and write the same
 * field. AppThemeManager reads it through isIsGray, and JTextView then switches supporting text to
 * black.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

/**
 * Description : app主题换肤
 */
public class AppThemeBean {

    private String backgroundPicUrl1x;
    private String backgroundPicUrl2x;
    private String backgroundPicUrl3x;
    private String textColor;
    private String textSelectColor;
    /**
     * Left at 0 when the JSON has no "type" key.
     */
    private int type;
    private String themeName;
    private int topPictureId;
    private String topPictureUrl;
    private int pullPictureId;
    private String pullPictureUrl;
    /**
     * Read by AppThemeManager.isGrayTheme; it can also be set in memory through
     * AppThemeManager.setGrayTheme.
     */
    private boolean isGray;
    /**
     * The class has the implicit no-arg constructor, which Gson uses, so this initializer runs
     * before the JSON values are applied.
     */
    private boolean isShow = false;
    /**
     * Stays null, not empty, when the JSON has no "appTabsArr" key, so callers must check before
     * iterating.
     */
    private List<MainTabBean> appTabsArr;



    /**
     * Same field as isIsGray and setIsGray; the two pairs are interchangeable.
     */
    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getBackgroundPicUrl1x() {
        return backgroundPicUrl1x;
    }

    public void setBackgroundPicUrl1x(String backgroundPicUrl1x) {
        this.backgroundPicUrl1x = backgroundPicUrl1x;
    }

    public String getBackgroundPicUrl2x() {
        return backgroundPicUrl2x;
    }

    public void setBackgroundPicUrl2x(String backgroundPicUrl2x) {
        this.backgroundPicUrl2x = backgroundPicUrl2x;
    }

    public String getBackgroundPicUrl3x() {
        return backgroundPicUrl3x;
    }

    public void setBackgroundPicUrl3x(String backgroundPicUrl3x) {
        this.backgroundPicUrl3x = backgroundPicUrl3x;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(String textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    /**
     * The accessor AppThemeManager uses.
     */
    public boolean isIsGray() {
        return isGray;
    }

    public void setIsGray(boolean isGray) {
        this.isGray = isGray;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int getTopPictureId() {
        return topPictureId;
    }

    public void setTopPictureId(int topPictureId) {
        this.topPictureId = topPictureId;
    }

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public void setTopPictureUrl(String topPictureUrl) {
        this.topPictureUrl = topPictureUrl;
    }

    public int getPullPictureId() {
        return pullPictureId;
    }

    public void setPullPictureId(int pullPictureId) {
        this.pullPictureId = pullPictureId;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public void setPullPictureUrl(String pullPictureUrl) {
        this.pullPictureUrl = pullPictureUrl;
    }

    public List<MainTabBean> getAppTabsArr() {
        return appTabsArr;
    }

    public void setAppTabsArr(List<MainTabBean> appTabsArr) {
        this.appTabsArr = appTabsArr;
    }
}
