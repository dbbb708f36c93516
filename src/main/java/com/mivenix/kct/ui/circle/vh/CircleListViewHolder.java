/*
 * Reuses the main-page circle tile binding unchanged for rows of the circle list page.
 */
package com.mivenix.kct.ui.circle.vh;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 社区列表页面的 视图
 */
public class CircleListViewHolder extends CircleMainTopItemViewHolder {

    public CircleListViewHolder(@NonNull View itemView) {
        super(itemView);
    }

}
