/*
 * Supplies an activity's backers to UnitAdapter: each row shows getBacker as its name, and the
 * image load is given the backer options key.
 */
package com.tj.huodong.adapter;

import android.content.Context;

import com.tj.huodong.bean.BackerItem;

import java.util.List;

/**
 * Lists the supporting units of an activity.
 */
public class BackerAdapter extends UnitAdapter<BackerItem> {

    public BackerAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the list as the rows but does not refresh them, so notify the adapter afterwards. A
     * null list shows no rows.
     */
    public void setBackers(List<BackerItem> list) {
        setItems(list);
    }

    @Override
    String nameOf(BackerItem item) {
        return item.getBacker();
    }

    @Override
    String imageOptions() {
        return "options_huodongdetail_backer";
    }
}
