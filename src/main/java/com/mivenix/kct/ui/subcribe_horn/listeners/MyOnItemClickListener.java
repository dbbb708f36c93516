/*
 * Callback for a list item click, giving the clicked view and its position.
 */
package com.mivenix.kct.ui.subcribe_horn.listeners;

import android.view.View;

public interface MyOnItemClickListener {

    void onItemClick(View view, int position);
}
