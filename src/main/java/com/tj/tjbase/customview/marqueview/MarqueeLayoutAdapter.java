/*
 * Abstract BaseAdapter over a caller-supplied list. Subclasses supply the item layout id and bind
 * each item in initView. getView inflates a new view for every position and, when a listener is
 * set, attaches click handling either to the whole item or only to the listed child ids.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tj.tjbase.NoDoubleClickListener;

import java.util.List;

public abstract class MarqueeLayoutAdapter<T> extends BaseAdapter {

    private List<T> mDatas; //数据源
    //需要添加点击事件的ID , 单个可以直接调用setItemClickListener
    private int[] mClickIds;
    private OnItemClickListener mItemClickListener;

    public MarqueeLayoutAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getItem is not reached for it through normal adapter
        // use.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions, so they are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // convertView is ignored, so each call inflates and binds a new view.
        View view = inflater.inflate(getItemLayoutId(), parent, false);
        initView(view, position, getItem(position));
        //添加点击事件的监听
        if (mItemClickListener != null) {
            // With no ids given, the whole item gets a plain click listener. Otherwise each listed
            // child that exists gets a NoDoubleClickListener, and ids not found in the layout are
            // skipped.
            if (mClickIds == null || mClickIds.length == 0) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onClick(v, position);
                    }
                });
            } else {
                for (int id : mClickIds) {
                    View findViewById = view.findViewById(id);
                    if (findViewById != null) {
                        findViewById.setOnClickListener(new NoDoubleClickListener() {

                            @Override
                            public void onNoDoubleClick(View v) {
                                mItemClickListener.onClick(v, position);
                            }
                        });
                    }
                }
            }
        }
        return view;
    }

    //根据Data数据初始化子项
    protected abstract void initView(View view, int position, T o);

    //子项布局layoutId
    protected abstract int getItemLayoutId();

    /**
     * Varargs, so calling it with only a listener gives an empty array and whole-item clicks. It
     * must be called before views are built, because getView checks the listener there.
     */
    public void setItemClickListener(OnItemClickListener mItemClickListener, int... clickIds) {
        this.mItemClickListener = mItemClickListener;
        this.mClickIds = clickIds;
    }
}
