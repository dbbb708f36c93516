/*
 * Shows one adapter view at a time and, while running, replaces it every switch interval with the
 * next position, wrapping at the end. switchTask posts itself again after each step. start, stop
 * and the window attach callbacks keep at most one task pending. Both timings default to 3000 ms
 * and 500 ms, and the layout's styleable attributes can override them.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tj.tjbase.R;

/**
 * 竖向轮播：一次显示一条，每隔 switchTime 毫秒换下一条（从下往上滚入，用时 scrollTime 毫秒）
 */
public class MarqueeLayout extends FrameLayout {

    private int mSwitchTime = 3000;
    private int mScrollTime = 500;
    private MarqueeLayoutAdapter mAdapter;
    private int mCurrentPosition;
    private boolean running;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item there is nothing to rotate, and because the task is not posted
            // again, the loop ends until start runs again.
            if (mAdapter == null || mAdapter.getCount() <= 1) {
                return;
            }
            // Wraps around: with 3 items, position 2 moves to (2 + 1) % 3 = 0.
            show((mCurrentPosition + 1) % mAdapter.getCount(), true);
            postDelayed(this, mSwitchTime);
        }
    };

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            mSwitchTime = a.getInt(R.styleable.MarqueeLayout_switchTime, mSwitchTime);
            mScrollTime = a.getInt(R.styleable.MarqueeLayout_scrollTime, mScrollTime);
            a.recycle();
        }
    }

    public void setAdapter(MarqueeLayoutAdapter adapter) {
        this.mAdapter = adapter;
        show(0, false);
    }

    private void show(int position, boolean animate) {
        // The old view is removed at once, so only the incoming view animates, and a new view is
        // requested from the adapter every time.
        removeAllViews();
        mCurrentPosition = position;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        View view = mAdapter.getView(position, null, this);
        addView(view);
        if (animate) {
            // The view starts one full layout height below and slides up into place over the
            // scroll time.
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(mScrollTime);
            view.startAnimation(in);
        }
    }

    /**
     * 开始轮播
     */
    public void start() {
        stop();
        running = true;
        postDelayed(switchTask, mSwitchTime);
    }

    public void stop() {
        running = false;
        removeCallbacks(switchTask);
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // running is left true, so reattaching restarts the rotation with a fresh full delay.
        removeCallbacks(switchTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }
}
