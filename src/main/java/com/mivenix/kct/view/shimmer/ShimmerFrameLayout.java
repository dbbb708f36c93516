/*
 * Animates the alpha of every direct child with a looping ValueAnimator built from the current
 * Shimmer, and puts each child back at full opacity when the animation stops. setShimmer,
 * hideShimmer and detaching all go through startShimmer and stopShimmer. The shimmer counts as
 * running only while the animator field is non-null and started.
 */
package com.mivenix.kct.view.shimmer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children shine while the shimmer runs (see Shimmer); a hidden shimmer leaves the
 * children as they are.
 */
public class ShimmerFrameLayout extends FrameLayout {

    private Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().build();
    private ValueAnimator animator;
    private boolean shimmerVisible = true;

    public ShimmerFrameLayout(Context context) {
        this(context, null);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout setShimmer(Shimmer shimmer) {
        // The running state is read before stopShimmer clears it, so a running shimmer restarts
        // with the new settings and a stopped one stays stopped.
        boolean running = isShimmerRunning();
        stopShimmer();
        this.shimmer = shimmer;
        if (running) {
            startShimmer();
        }
        return this;
    }

    public void startShimmer() {
        if (isShimmerRunning()) {
            return;
        }
        // Three keyframes give base, highlight, base in one cycle, so each repeat begins where the
        // last ended; with the defaults alpha goes 1, 0, 1 over 1000 ms.
        animator = ValueAnimator.ofFloat(shimmer.baseAlpha, shimmer.highlightAlpha, shimmer.baseAlpha);
        animator.setDuration(shimmer.duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> setChildrenAlpha((float) a.getAnimatedValue()));
        animator.start();
    }

    public void stopShimmer() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Children return to alpha 1, not to baseAlpha, and this happens even when no animator was
        // running.
        setChildrenAlpha(1f);
    }

    public boolean isShimmerRunning() {
        return animator != null && animator.isStarted();
    }

    public boolean isShimmerVisible() {
        return shimmerVisible;
    }

    public void showShimmer(boolean startShimmer) {
        // Only the flag changes here; startShimmer itself does not check it.
        shimmerVisible = true;
        if (startShimmer) {
            startShimmer();
        }
    }

    public void hideShimmer() {
        stopShimmer();
        shimmerVisible = false;
    }

    private void setChildrenAlpha(float alpha) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(alpha);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endless animator when the view leaves the window; reattaching does not
        // restart it.
        stopShimmer();
    }
}
