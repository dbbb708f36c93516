package com.mivenix.kct.view;

import android.view.animation.Animation;

/**
 * What the presenter of the older start screen shows on its screen.
 */
public interface SplashView {
    void animateBackgroundImage(Animation anim);

    void initializeViews(String background, String topic, int interItemAnimDelay);

    void navigateToHomePage();
}
