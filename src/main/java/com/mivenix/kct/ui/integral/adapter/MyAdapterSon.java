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
 * 积分商城分类弹窗的二级分类：名称和商品数，选中的一项红字
 */
public class MyAdapterSon extends BaseAdapter {
    private final Context context;
    private final List<Category> list;
    private int selectItem = -1;

    public MyAdapterSon(Context context, List<Category> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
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
        TextView name = convertView.findViewById(R.id.tv_category_name);
        Category category = getItem(position);
        name.setText(category.getName() + "(" + category.getCommodityCount() + ")");
        name.setTextColor(position == selectItem ? Color.RED : Color.DKGRAY);
        return convertView;
    }
}
