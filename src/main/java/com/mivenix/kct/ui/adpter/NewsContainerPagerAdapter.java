/*
 * Supplies a ViewPager with one NewsListFragment per BaseEntity category. Each new fragment gets
 * the page position and the category's id and type through onPageSelected. Tab titles come from
 * each category's name. A null list yields no pages.
 */
package com.mivenix.kct.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.BaseEntity;
import com.mivenix.kct.ui.fragment.NewsListFragment;

import java.util.List;

public class NewsContainerPagerAdapter extends FragmentPagerAdapter {

    private List<BaseEntity> mNewsCategoryList = null;

    public NewsContainerPagerAdapter(FragmentManager fm, List<BaseEntity> newsCategoryList) {
        super(fm);
        mNewsCategoryList = newsCategoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // the values are handed over once per page.
        NewsListFragment fragment = new NewsListFragment();
        BaseEntity item = mNewsCategoryList.get(position);
        fragment.onPageSelected(position, item.getId(), item.getType());
        return fragment;
    }

    @Override
    public int getCount() {
        return mNewsCategoryList != null ? mNewsCategoryList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewsCategoryList != null
                ? mNewsCategoryList.get(position).getName()
                : null;
    }
}
