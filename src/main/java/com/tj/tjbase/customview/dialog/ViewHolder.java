/*
 * Finds views under one root by id and caches each result in a SparseArray, so repeated getView
 * calls for a found id search the view tree only once.
 */
package com.tj.tjbase.customview.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 弹框布局的视图查找（按 id 缓存）
 */
public class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
