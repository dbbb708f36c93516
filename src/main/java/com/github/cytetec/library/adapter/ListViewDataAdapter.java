/*
 * Backs a ListView with a plain list that callers fill through getDataList, and leaves the look of
 * each row to holders made on demand by a ViewHolderCreator.
 */
package com.github.cytetec.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over its own data list; the rows come from the holders that the creator makes.
 * A row keeps its holder as tag and is bound again when reused.
 */
public class ListViewDataAdapter<T> extends BaseAdapter {

    private final ArrayList<T> mDataList = new ArrayList<>();
    private ViewHolderCreator<T> mViewHolderCreator;

    public ListViewDataAdapter() {
    }

    public ListViewDataAdapter(ViewHolderCreator<T> viewHolderCreator) {
        mViewHolderCreator = viewHolderCreator;
    }

    public void setViewHolderCreator(ViewHolderCreator<T> viewHolderCreator) {
        mViewHolderCreator = viewHolderCreator;
    }

    /**
     * The live list, not a copy: callers change it directly and then call notifyDataSetChanged for
     * the list to redraw.
     */
    public ArrayList<T> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        // A creator must be set before the first row is asked for; the position given to it is
        // that of the row that first needs a holder, and the holder later serves other positions.
        if (convertView == null) {
            holder = mViewHolderCreator.createViewHolder(position);
            convertView = holder.createView(LayoutInflater.from(parent.getContext()));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        holder.showData(position, getItem(position));
        return convertView;
    }
}
