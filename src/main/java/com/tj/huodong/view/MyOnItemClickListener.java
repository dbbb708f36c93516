/*
 * Callback a list uses to report which item view was tapped and at which adapter position.
 */
package com.tj.huodong.view;

import android.view.View;

/**
 * 列表项点击：被点的视图和它的位置
 */
public interface MyOnItemClickListener {
    void onItemClick(View view, int position);
}
