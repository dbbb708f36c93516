/*
 * Reports a click on a marquee item, with its view and position.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.View;

/**
 * 跑马灯条目点击
 */
public interface OnItemClickListener {
    void onClick(View view, int position);
}
