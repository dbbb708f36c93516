/*
 * Builds the tip tabs from a list of columns: a column whose id equals
 * NewBaoliaoMainListFragment.MYBAOLIAO_ID gets the member's own tips, and every other column gets
 * a list of that channel's published tips, told its category id and picture through the arguments.
 * Titles come from the column names, in list order.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.baoliao.fragment.BaoliaoNewListFragment;
import com.mivenix.kct.ui.baoliao.fragment.NewBaoliaoMainListFragment;
import com.mivenix.kct.ui.baoliao.fragment.NewMybaoliaoListFragment;

import java.util.List;

/**
 * The tip tabs: one channel's published tips per column (categoryId, categoryImg), and the member's own
 * tips for the appended "我的" column (id NewBaoliaoMainListFragment.MYBAOLIAO_ID).
 */
public class BaoliaoFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Not copied; getItem and getPageTitle read it by index, and a null list gives no tabs.
     */
    private List<Column> columnList;

    public BaoliaoFragmentAdapter(FragmentManager fm, List<Column> columnList) {
        super(fm);
        this.columnList = columnList;
    }

    @Override
    public Fragment getItem(int position) {
        Column column = columnList.get(position);
        // The "我的" column is recognised by its id alone, so a real channel must never use that id.
        if (column.getId() == NewBaoliaoMainListFragment.MYBAOLIAO_ID) {
            return new NewMybaoliaoListFragment();
        }
        // A new fragment for each call; as a FragmentStatePagerAdapter, pages that leave the
        // screen are destroyed and rebuilt through here with their saved state.
        BaoliaoNewListFragment fragment = new BaoliaoNewListFragment();
        Bundle args = new Bundle();
        // The channel's id and picture reach the list fragment only as these two arguments, under
        // the keys "categoryId" and "categoryImg".
        args.putInt("categoryId", column.getId());
        args.putString("categoryImg", column.getColumn_img());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount, this reads the list without a null check, so it is only valid for
        // positions below getCount.
        return columnList.get(position).getName();
    }
}
