/*
 * Supplies the pages of a fragment pager. The page count and titles come from the columns added
 * with setContentList. Page 0 is always a BaoliaoMyListFragment, and every other position is an
 * UpListBaoliaoFragment, whatever its column holds.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.mivenix.kct.ui.baoliao.fragment.UpListBaoliaoFragment;

import java.util.ArrayList;
import java.util.List;

public class MybaoliaoColumnAdapter extends FragmentPagerAdapter {
    private List<Column> columnList = new ArrayList<>();

    public MybaoliaoColumnAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setContentList(List<Column> list) {
        if (list == null) {
            return;
        }

        // This appends to the columns already held. Adding the same columns twice doubles the page
        // count.
        columnList.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position chooses the fragment, and the column data is not passed to it.
        if (position == 0) {
            return new BaoliaoMyListFragment();
        }
        return new UpListBaoliaoFragment();
    }

    @Override
    public int getCount() {
        if (columnList == null) {
            return 0;
        }
        return columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (columnList == null) {
            return null;
        }
        return columnList.get(position).getName();
    }

}
