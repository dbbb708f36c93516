/*
 * Holds the QQ and WeChat app ids and a logo resource in static fields set by init, so init must
 * run before either id getter, which throws IllegalArgumentException while its id is null or
 * empty.
 */
package com.tj.tjshare;

import android.text.TextUtils;

public class ShareConfig {

    private static String QQ_ID = "";
    private static String WX_ID = "";
    private static int LOGO_RES;

    public static void init(String qqId, String wxId, int logoRes) {
        QQ_ID = qqId;
        WX_ID = wxId;
        LOGO_RES = logoRes;
    }

    public static String QQ_ID() {
        if (TextUtils.isEmpty(QQ_ID)) {
            throw new IllegalArgumentException("Please invoke the method named 'ShareConfig.init' first!");
        }
        return QQ_ID;
    }

    public static String WX_ID() {
        if (TextUtils.isEmpty(WX_ID)) {
            throw new IllegalArgumentException("Please invoke the method named 'ShareConfig.init' first!");
        }
        return WX_ID;
    }

    public static int LOGO_RES() {
        // Zero or negative means no logo was given, so a bundled default drawable is used.
        if (LOGO_RES <= 0) {
            return R.drawable.default_fang;
        }
        return LOGO_RES;
    }
}
