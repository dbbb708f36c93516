package com.mivenix.kct.interactor;

import android.content.Context;
import android.view.animation.Animation;

/**
 * Supplies the splash screen's text, background image and its animation.
 */
public interface SplashInteractor {
    String getCopyright(Context context);

    String getVersionName(Context context);

    int getBackgroundImageResID();

    Animation getBackgroundImageAnimation(Context context);
}
