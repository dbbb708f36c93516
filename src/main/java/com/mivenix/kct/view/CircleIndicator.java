/*
 * Shows one dot per page of an attached ViewPager and recolours the dots when the pager reports a
 * newly selected page. setViewPager builds the dots from the adapter's count at that moment and
 * registers this view as the pager's listener. onPageSelected then paints the dot at the selected
 * index red and the rest grey. The dots are not rebuilt if the adapter's count changes later.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of small dots under a ViewPager, one a page; the current page's dot is filled.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Used to create the dots and to read the screen density; setContext can replace it.
     */
    private Context context;
    private ViewPager viewPager;

    public CircleIndicator(Context context) {
        super(context);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setGravity(Gravity.CENTER);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Shows one dot a page of the pager's adapter and follows its page. */
    public void setViewPager(ViewPager viewPager) {
        // Unhooks from the previous pager so one indicator never follows two pagers.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        // A pager with no adapter gets no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 6dp in pixels, e.g. 18 at density 3, and each dot gets half of that as a margin on every
        // side.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        // Colours the dots once for the current page, since the listener only hears of later
        // changes.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, because one shared drawable would carry a single
            // colour to every dot.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // A position outside the dot range leaves every dot grey.
            circle.setColor(i == position ? 0xFFE60012 : 0xFFCCCCCC);
            getChildAt(i).setBackground(circle);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
