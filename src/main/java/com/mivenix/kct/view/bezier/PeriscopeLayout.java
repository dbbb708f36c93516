/*
 * Each addHeart call adds a fresh image view and runs its own two-second animation, so quick calls
 * leave several hearts in flight at once; each one removes only itself when done.
 */
package com.mivenix.kct.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivenix.kct.R;

import java.util.Random;

/**
 * The live room's like animation: each addHeart() floats a heart up from the bottom centre,
 * drifting sideways and fading out, then removes it.
 */
public class PeriscopeLayout extends FrameLayout {

    private final Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.ic_periscope_heart);
        // 24 dp, e.g. 72 px at density 3.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        addView(heart, lp);
        // Moves up by the height minus the heart so it ends at the top; a layout shorter than two
        // hearts still gives a rise of one heart.
        float rise = -Math.max(getHeight() - size, size);
        // A random offset of up to half the free width either way, e.g. width 1080 and size 72
        // give a value in [-504, 504), so a centred heart stays inside the layout.
        float drift = (random.nextFloat() - 0.5f) * Math.max(getWidth() - size, size);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0f, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
