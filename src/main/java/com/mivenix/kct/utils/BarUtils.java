package com.mivenix.kct.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.mivenix.kct.R;

/**
 * The status bar of a screen.
 */
public class BarUtils {

    /**
     * dark: a dark bar with light icons; otherwise a white bar with dark icons.
     */
    public static void setStatusBarBG(boolean dark, Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColor(dark ? R.color.black : R.color.white)
                .statusBarDarkFont(!dark)
                .init();
    }
}
