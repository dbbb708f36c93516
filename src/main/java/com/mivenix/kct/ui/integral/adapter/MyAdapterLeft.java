/*
 * Backs a list of categories, inflating item_integral_category rows, reusing convertView and
 * drawing each row through bind. The selected position is compared with each row's position. bind
 * is the hook MyAdapterSon overrides to draw rows its own way.
 */
package com.mivenix.kct.ui.integral.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.integral.bean.Category;

import java.util.List;

/**
 * 积分商城分类弹窗的一级分类：名称，选中的一项白底
 */
public class MyAdapterLeft extends BaseAdapter {
    private final Context context;
    private final List<Category> list;
    /**
     * -1 matches no position, so no row looks selected until setSelectItem is called.
     */
    private int selectItem = -1;

    public MyAdapterLeft(Context context, List<Category> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Does not notify; the caller must refresh the list for the highlight to move (MyAdapterSon
     * does this in its override).
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Category getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integral_category, parent, false);
        }
        // Selection is by position only, so after the list changes the same index stays
        // highlighted.
        bind(convertView, convertView.findViewById(R.id.tv_category_name), getItem(position), position == selectItem);
        return convertView;
    }

    protected void bind(View row, TextView name, Category category, boolean selected) {
        name.setText(category.getName());
        // Both branches set a colour, so a reused row doesn't keep the white background of a
        // previously selected row.
        row.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
    }
}
