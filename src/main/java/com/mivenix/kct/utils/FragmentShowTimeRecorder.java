/*
 * Works out whether a fragment is really on screen from its resume, pause, hidden and
 * user-visible-hint callbacks. It calls onFragmentShowStateChange only when that answer changes.
 * The fragment forwards those callbacks to the final methods here. onResume also walks the view's
 * parents once to learn whether the fragment sits in a ViewPager, and only then does the visible
 * hint count. "Shown" means resumed, not hidden, and either outside a ViewPager or marked visible.
 */
package com.mivenix.kct.utils;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/**
 * 为Fragment 无法正确获取到显示状态提供补充
 *
 */
public abstract class FragmentShowTimeRecorder {

    boolean showInViewPager = false;
    boolean isVisibleToUser = false;
    boolean isHide = false;
    boolean isResumed = false;

    /**
     * 标记是否检查过是不是在ViewPager里
     */
    boolean checkViewPager = false;

    /**
     * 处理setUserVisibleHint
     *
     * @param isVisibleToUser 可见
     */
    final public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both sides of the comparison are gated on isResumed, so a hint that arrives while paused
        // changes state silently and is picked up by the next onResume. For example, inside a
        // ViewPager and resumed, a hint going from true to false reports false once.
        boolean wasShow = isResumed && isShow();
        this.isVisibleToUser = isVisibleToUser;
        boolean nowShow = isResumed && isShow();
        if (wasShow != nowShow) {
            onFragmentShowStateChange(nowShow);
        }
    }

    /**
     * 处理不显示在ViewPager里的情况
     */
    final public void onPause() {
        // Reports false whenever isShow holds, without looking at isResumed.
        if (isShow()) {
            onFragmentShowStateChange(false);
        }
        isResumed = false;
    }


    /**
     * 是否显示在屏幕上
     */
    private boolean isShow() {
        if (isHide) {
            return false;
        }
        // Outside a ViewPager the hint is ignored, so such a fragment counts as shown unless it is
        // hidden.
        return !showInViewPager || isVisibleToUser;
    }

    /**
     * 处理不显示在ViewPager里的情况
     */
    final public void onHiddenChanged(boolean hidden) {
        boolean wasShow = isResumed && isShow();
        isHide = hidden;
        boolean nowShow = isResumed && isShow();
        if (wasShow != nowShow) {
            onFragmentShowStateChange(nowShow);
        }
    }


    /**
     * 处理不显示在ViewPager里的情况
     */
    final public void onResume(View view) {
        checkViewPager(view);
        isResumed = true;
        // Reports true on every resume while the fragment counts as shown, even if the last report
        // was also true.
        if (isShow()) {
            onFragmentShowStateChange(true);
        }
    }

    /**
     * 通过View 检查是不是在 ViewPager里
     *
     * @param view view
     */
    private void checkViewPager(View view) {
        // The result is cached after the first walk, even when no ViewPager was found. A null view
        // leaves it unchecked, so a later onResume tries again.
        if (checkViewPager || view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof ViewPager) {
                showInViewPager = true;
                break;
            }
            parent = parent.getParent();
        }
        checkViewPager = true;
    }

    /**
     * @param isShow 是否显示
     */
    protected abstract void onFragmentShowStateChange(boolean isShow);
}
