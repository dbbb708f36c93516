package com.mivenix.kct.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener whose steps all do nothing; subclasses override the ones they need.
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
