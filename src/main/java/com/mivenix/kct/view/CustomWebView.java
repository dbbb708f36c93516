/*
 * WebView that claims touch gestures from the nearest scrolling ancestor and hands them back once
 * the page cannot scroll further. On each touch-down it looks for a ViewPager, ScrollView,
 * HorizontalScrollView or AbsListView among the first ten ancestors and forbids it to intercept.
 * When an over-scroll reports the content clamped at an edge, it lifts that ban so the ancestor
 * can take over the drag.
 */
package com.mivenix.kct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class CustomWebView extends BridgeWebView {

    private static final int MAX_PARENT_DEPTH = 10; // 最多向上查找父视图10层

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // This runs on every ACTION_DOWN because a ViewGroup clears the disallow-intercept
            // flag at the start of each new gesture.
            ViewParent scrollableParent = findScrollableParent(this, MAX_PARENT_DEPTH);
            if (scrollableParent != null) {
                scrollableParent.requestDisallowInterceptTouchEvent(true); // 请求父视图不拦截触摸事件
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (clampedX || clampedY) {
            ViewParent scrollableParent = findScrollableParent(this, MAX_PARENT_DEPTH);
            if (scrollableParent != null) {
                scrollableParent.requestDisallowInterceptTouchEvent(false); // 允许父视图拦截触摸事件
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


    /**
     * Walks upward recursively, spending one depth unit per level, and returns the closest
     * matching ancestor; with a depth of 10 at most ten parents are checked, and a parent that is
     * not a View ends the search.
     */
    private ViewParent findScrollableParent(View view, int maxDepth) {
        if (maxDepth <= 0) {
            return null; // 达到最大层数，停止查找
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null; // 已到达视图层级顶部
        }

        // 检查父视图是否是常见的可滚动类型
        if (parent instanceof ViewPager || parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView) {
            return parent;
        }

        if (parent instanceof View) {
            return findScrollableParent((View) parent, maxDepth - 1);
        }

        return null;
    }
}
