/*
 * Uses FragmentStatePagerAdapter to show caller-built fragments, one per position, titled by the
 * matching ZhuanTiListNewEntity name. The page count comes from the entity list while the
 * fragments come from list. For that reason list must hold at least as many entries, in the same
 * order. A null entity list yields no pages.
 */
package com.mivenix.kct.ui.adpter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mivenix.kct.bean.ZhuanTiListNewEntity;

import java.util.List;

public class ZhuanTiContainerPagerAdapterNew extends FragmentStatePagerAdapter {

    private List<ZhuanTiListNewEntity> mNewsCategoryList = null;

    private List<Fragment> list;

    public ZhuanTiContainerPagerAdapterNew(Context context, FragmentManager fm, List<ZhuanTiListNewEntity> newsCategoryList, List<Fragment> list) {
        super(fm);
        this.list = list;
        this.mNewsCategoryList = newsCategoryList;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException if list is shorter than the entity list.
        return list.get(position);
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
