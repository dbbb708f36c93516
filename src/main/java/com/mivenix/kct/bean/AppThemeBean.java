/*
 * Plain data holder for one app theme entry. It holds a code and display name, a visibility flag,
 * background image links at 1x, 2x and 3x, default and selected text colours, and a separate theme
 * code. Accessors store and return values unchanged, and the colours are kept as text without
 * being parsed here.
 */
package com.mivenix.kct.bean;

public class AppThemeBean {
    private String code;//代码
    private String name;//中文名称
    private boolean isShow;//是否显示
    private String backgroundPicUrl1x;//1x背景图片链接
    private String backgroundPicUrl2x;//2x背景图片链接
    private String backgroundPicUrl3x;//3x背景图片链接
    private String textColor;//文字默认颜色
    private String textSelectColor;//文字选中颜色
    private String themeCode;//主题代码

    /**
     * Sets the flag to false explicitly, which matches the default a boolean field already has, so
     * isShow() reports false until setShow(true) is called.
     */
    public AppThemeBean() {
        isShow = false;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the top-button bean, these accessors are named isShow and setShow.
     */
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

    public String getThemeCode() {
        return themeCode;
    }

    public void setThemeCode(String themeCode) {
        this.themeCode = themeCode;
    }
}
