package com.tj.tjbase.customview.flycotab.listener;

/**
 * Reports a tab click on a new page, or on the current one.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
