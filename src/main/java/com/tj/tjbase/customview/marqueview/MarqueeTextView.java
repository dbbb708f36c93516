/*
 * Holds one line of text and, after each setMarqueText, animates the horizontal scroll offset once
 * with a ValueAnimator. Text wider than the view scrolls by its overflow at a fixed speed, and
 * text that fits stays still for a fixed time. When the animation ends without being cancelled,
 * the completion listener fires, so a caller can chain the next text from it.
 */
package com.tj.tjbase.customview.marqueview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行文字：放不下时从左向右滚动一遍，滚完（或放得下时显示一段时间后）回调 onMarqueeComplete
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * 每毫秒滚动的像素
     */
    private static final float SPEED = 0.05f;
    /**
     * 放得下的文字停留时间
     */
    private static final long STAY_TIME = 3000;

    private OnMarqueeCompleteListener onMarqueeCompleteListener;
    private ValueAnimator animator;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    public void setMarqueText(String text) {
        setText(text);
        scrollTo(0, 0);
        if (animator != null) {
            animator.cancel();
        }
        // Deferred with post, so the measurement runs on a later pass of the UI thread rather than
        // inside setText.
        post(this::startScroll);
    }

    private void startScroll() {
        // Overflow in pixels: text 500 px wide in a 300 px content area gives 200, which scrolls
        // over 200 / 0.05 = 4000 ms.
        int distance = (int) getPaint().measureText(getText().toString()) - (getWidth() - getPaddingLeft() - getPaddingRight());
        animator = ValueAnimator.ofInt(0, Math.max(distance, 0));
        animator.setDuration(distance > 0 ? (long) (distance / SPEED) : STAY_TIME);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.addListener(new AnimatorListenerAdapter() {
            // Each animator gets its own flag, because a cancel also triggers onAnimationEnd; the
            // flag keeps replaced text from reporting completion.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && onMarqueeCompleteListener != null) {
                    onMarqueeCompleteListener.onMarqueeComplete();
                }
            }
        });
        animator.start();
    }

    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener listener) {
        this.onMarqueeCompleteListener = listener;
    }

    public interface OnMarqueeCompleteListener {
        void onMarqueeComplete();
    }
}
