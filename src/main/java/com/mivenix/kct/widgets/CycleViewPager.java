package com.mivenix.kct.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.cytetec.library.widgets.XViewPager;

/**
 * The banner pager of the news lists; setCanScroll(false) stops the user's swiping.
 */
public class CycleViewPager extends XViewPager {

    public CycleViewPager(Context context) {
        super(context);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        setEnableScroll(canScroll);
    }
}
