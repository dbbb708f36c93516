/*
 * Supplies a ViewPager with fragments and their tab titles, both taken from parallel lists the
 * caller passes in; position n uses entry n of tabList for the title and entry n of fragmentList
 * for the page.
 */
package com.mivenix.kct.ui.basic;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CollectTabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> tabList = new ArrayList<String>();
    private ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

    public CollectTabPagerAdapter(FragmentManager fm, ArrayList<String> tabList,
                                  ArrayList<Fragment> fragmentList) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the others stop at started.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabList = tabList;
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
        // The page count comes from the title list, so fragmentList must be at least as long or
        // getItem throws IndexOutOfBoundsException.
        return tabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


}
