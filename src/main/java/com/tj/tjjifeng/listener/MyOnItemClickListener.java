/*
 * Tap callback of a list row: the tapped view and its position.
 */
package com.tj.tjjifeng.listener;

import android.view.View;

public interface MyOnItemClickListener {
    public void onItemClick(View view, int position);
}
