/*
 * Reuses MyAdapterLeft's rows and selection but draws each row as name plus goods count, e.g.
 * "Tea(12)". The selected row gets red text, and the list redraws at once whenever the selection
 * changes.
 */
package com.mivenix.kct.ui.integral.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.ui.integral.bean.Category;

import java.util.List;

/**
 * 积分商城分类弹窗的二级分类：名称和商品数，选中的一项红字
 */
public class MyAdapterSon extends MyAdapterLeft {

    public MyAdapterSon(Context context, List<Category> list) {
        super(context, list);
    }

    @Override
    public void setSelectItem(int selectItem) {
        super.setSelectItem(selectItem);
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, TextView name, Category category, boolean selected) {
        name.setText(category.getName() + "(" + category.getCommodityCount() + ")");
        // Only the text colour changes here; this override never sets the row background.
        name.setTextColor(selected ? Color.RED : Color.DKGRAY);
    }
}
