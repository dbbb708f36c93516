package com.mivenix.kct.interactor.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.mivenix.kct.R;
import com.mivenix.kct.interactor.SplashInteractor;

import java.util.Calendar;

/**
 * 启动页的文字、背景图与背景动画
 */
public class SplashInteractorImpl implements SplashInteractor {

    @Override
    public String getCopyright(Context context) {
        // The year is read from the device clock on each call, and the app name resource is
        // appended after a space.
        return "© " + Calendar.getInstance().get(Calendar.YEAR) + " " + context.getString(R.string.app_name);
    }

    @Override
    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, an empty version name is returned instead of an
            // exception.
            return "";
        }
    }

    @Override
    public int getBackgroundImageResID() {
        return R.drawable.splash12;
    }

    @Override
    public Animation getBackgroundImageAnimation(Context context) {
        // Fades from 60% to full opacity over 1500 ms; fillAfter keeps that final, fully opaque
        // state after the animation ends.
        AlphaAnimation anim = new AlphaAnimation(0.6f, 1.0f);
        anim.setDuration(1500);
        anim.setFillAfter(true);
        return anim;
    }
}
