// Stand-in for NewbieGuide (not served): com.app.hubert.guide.listener.AnimationListenerAdapter.
package com.app.hubert.guide.listener;

import android.view.animation.Animation;

/** An animation listener with empty callbacks; subclasses override the ones they want. */
public class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
