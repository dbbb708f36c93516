/*
 * Feeds a grid from a list of ShareEnum entries. Each cell is inflated from item_share_grid and
 * filled with the entry's icon resource and name, and the item id is simply the position.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The entries of a share panel: each shows its icon and name.
 */
public class ShareAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ShareEnum> list;

    public ShareAdapter(Activity activity, List<ShareEnum> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShareEnum getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused without inflating, so both fields are rebound below for every
        // position.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_share_grid, null);
        }
        ShareEnum shareEnum = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_share_icon)).setImageResource(shareEnum.getResId());
        ((TextView) convertView.findViewById(R.id.tv_share_name)).setText(shareEnum.getName());
        return convertView;
    }
}
