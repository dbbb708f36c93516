/*
 * Serves fragments from the given list by position and tab titles from a parallel list; the page
 * count comes from the fragment list alone.
 */
package com.mivenix.kct.ui.politics.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a politics topic's detail: each fragment with the tab title at the same position.
 */
public class PoliticsVpAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public PoliticsVpAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as fragments, or the title for a tab past its
        // end throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
