/*
 * Callback that delivers a selected page's position plus its title and id.
 */
package com.mivenix.kct.common;

public interface OnCommonPageSelectedListener {
    void onPageSelected(int position, String title, String id);
}
