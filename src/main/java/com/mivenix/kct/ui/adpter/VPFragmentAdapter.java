/*
 * Pages a pager with a fixed list of ready-made fragments, one page each, in list order.
 */
package com.mivenix.kct.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a pager, one fragment each, in the order given.
 */
public class VPFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Page order and count both come from this list; it is not copied.
     */
    private final List<? extends Fragment> fragments;

    public VPFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a NullPointerException.
        return fragments != null ? fragments.size() : 0;
    }
}
