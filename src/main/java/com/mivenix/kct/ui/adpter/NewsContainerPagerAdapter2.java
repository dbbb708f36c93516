/*
 * Supplies a ViewPager with one NewsListFragment per ResponseNewsCategoryEntity, passing position,
 * catid and getWohs. The list can be swapped through setDatas. Fragments are identified by a hash
 * of their catid rather than by position. Every page reports POSITION_NONE, so a swap rebuilds
 * each page and reuses a stored fragment only where the same catid is present.
 */
package com.mivenix.kct.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.ui.fragment.NewsListFragment;

import java.util.List;

public class NewsContainerPagerAdapter2 extends FragmentPagerAdapter {

    private List<ResponseNewsCategoryEntity> mNewsCategoryList = null;

    public NewsContainerPagerAdapter2(FragmentManager fm, List<ResponseNewsCategoryEntity> newsCategoryList) {
        super(fm);
        mNewsCategoryList = newsCategoryList;
    }

    @Override
    public Fragment getItem(int position) {
        NewsListFragment fragment = new NewsListFragment();
        ResponseNewsCategoryEntity item = mNewsCategoryList.get(position);
        fragment.onPageSelected(position, item.getCatid(),item.getWohs());
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Uses the hash of the catid text as the fragment key, e.g. catid 5 becomes "5".hashCode()
        // = 53. Two categories with colliding hashes would share one fragment.
        return String.valueOf(mNewsCategoryList.get(position).getCatid()).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the ViewPager to drop and re-request every page after notifyDataSetChanged
        // instead of keeping pages by position.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mNewsCategoryList != null ? mNewsCategoryList.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNewsCategoryList != null
                ? mNewsCategoryList.get(position).getCatname()
                : null;
    }

    /**
     * Keeps the caller's list reference; the notify triggers the full rebuild described above.
     */
    public void setDatas(List<ResponseNewsCategoryEntity> newsCategoryList){
        mNewsCategoryList = newsCategoryList;
        notifyDataSetChanged();
    }
}
