/*
 * Gates the pager's two touch entry points on one flag, so while it is off the pager neither takes
 * touches from its children nor handles touches of its own.
 */
package com.github.cytetec.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose swiping can be switched off (setEnableScroll(false)); pages then change only
 * through setCurrentItem.
 */
public class XViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes as usual until setEnableScroll(false) is called.
     */
    private boolean enableScroll = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: while disabled, super is never called, so the pager never starts
        // a drag.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }
}
