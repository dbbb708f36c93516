/*
 * Receives the parsed reply. Only data and its appTheme list have getters, so suc and message are
 * filled in but cannot be read through this class.
 */
package com.mivenix.kct.ui.user.bean;

import com.tj.huodong.bean.AppThemeDataBean;

import java.util.List;

/**
 * listAppTheme 的返回：可选的主题列表
 */
public class AppThemeSettingBean {
    private int suc;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AppThemeDataBean> appTheme;

        public List<AppThemeDataBean> getAppTheme() {
            return appTheme;
        }
    }
}
