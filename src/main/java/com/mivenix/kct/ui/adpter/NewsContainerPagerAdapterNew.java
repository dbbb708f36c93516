/*
 * Pages the news columns: each position shows the fragment at that index of the given fragment
 * list, titled with the name of the column at the same index. The two lists are held side by side,
 * so they must have the same order, and the fragment list must be at least as long as the column
 * list.
 */
package com.mivenix.kct.ui.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.ResponseNewsCategoryEntity;

import java.util.List;

/**
 * The news columns' pages: one list fragment a column, titled with the column's name.
 */
public class NewsContainerPagerAdapterNew extends FragmentPagerAdapter {

    /**
     * Decides how many pages there are and what each is titled; null gives an empty pager.
     */
    private List<ResponseNewsCategoryEntity> mNewsCategoryList = null;

    private List<Fragment> list;

    public NewsContainerPagerAdapterNew(Context context, FragmentManager fm, List<ResponseNewsCategoryEntity> newsCategoryList, List<Fragment> list) {
        super(fm);
        this.list = list;
        this.mNewsCategoryList = newsCategoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // Reads by index, so with five columns and four fragments, position 4 throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public int getCount() {
        // Counts columns, not fragments.
        return mNewsCategoryList != null ? mNewsCategoryList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewsCategoryList != null
                ? mNewsCategoryList.get(position).getCatname()
                : null;
    }
}
