/*
 * Shows fragments built by the caller, one per position, with tab titles taken from the matching
 * SubClassItem. The page count comes from the category list while the fragments come from list.
 * For that reason list must hold at least as many entries as mSubsCategoryList, matched index for
 * index. A null category list yields no pages.
 */
package com.mivenix.kct.ui.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivenix.kct.bean.SubClassify;

import java.util.List;

public class SubsContainerPagerAdapterNew extends FragmentPagerAdapter {

    private List<SubClassify.SubClassItem> mSubsCategoryList = null;

    private List<Fragment> list;

    public SubsContainerPagerAdapterNew(Context context, FragmentManager fm, List<SubClassify.SubClassItem> newsCategoryList, List<Fragment> list) {
        super(fm);
        this.list = list;
        this.mSubsCategoryList = newsCategoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if list is shorter than the category list.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return mSubsCategoryList != null ? mSubsCategoryList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mSubsCategoryList != null
                ? mSubsCategoryList.get(position).getClassify_name()
                : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view belongs to a fragment when it is that fragment's root view; a fragment
        // whose view is not created yet matches nothing.
        return view == ((Fragment) object).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
    }
}
