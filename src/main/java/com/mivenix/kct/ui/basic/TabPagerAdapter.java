/*
 * Pairs a list of tab titles with a list of fragments for a ViewPager, where position i gives
 * title i and fragment i.
 */
package com.mivenix.kct.ui.basic;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> tabList =new ArrayList<>();
    private ArrayList<Fragment> fragmentList=new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragmentList) {
        // The one-argument constructor uses the BEHAVIOR_SET_USER_VISIBLE_HINT behavior.
        super(fm);
        this.tabList = titles;
        this.fragmentList = fragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles, so fragmentList needs at least as many entries for
        // getItem.
        return tabList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only delegates, so FragmentPagerAdapter detaches the fragment instead of removing it.
        super.destroyItem(container, position, object);
    }


}
