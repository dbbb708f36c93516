/*
 * Wraps a theme's AppThemeDataBean as data, with a getter and no setter.
 */
package com.mivenix.kct.bean;

import com.tj.huodong.bean.AppThemeDataBean;
public class AppForceThemeConfigBean implements java.io.Serializable {
    private AppThemeDataBean data;

    public AppThemeDataBean getData() {
        return data;
    }
}
