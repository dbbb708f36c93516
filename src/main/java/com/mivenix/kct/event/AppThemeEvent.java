package com.mivenix.kct.event;

import com.tj.huodong.bean.AppThemeDataBean;

/**
 * The app theme changed: a named theme ("default", "gray") or a server theme's data.
 */
public class AppThemeEvent {
    private final String name;
    private final AppThemeDataBean appThemeBean;

    public AppThemeEvent(String name, AppThemeDataBean appThemeBean) {
        this.name = name;
        this.appThemeBean = appThemeBean;
    }

    public String getName() {
        return name;
    }

    public AppThemeDataBean getAppThemeBean() {
        return appThemeBean;
    }
}
