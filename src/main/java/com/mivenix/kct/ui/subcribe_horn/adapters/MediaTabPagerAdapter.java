/*
 * Supplies one content-list fragment per tab, plus the tab titles, and draws the selected title
 * larger. Each page's fragment is built from the bean's getFreChannelId value and its id.
 * setSelectIndex only stores which title to enlarge, so the change appears when titles are next
 * requested, for example after notifyDataSetChanged. With POSITION_NONE, that call also recreates
 * every page.
 */
package com.mivenix.kct.ui.subcribe_horn.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivenix.kct.ui.subcribe_horn.bean.MediaTabBean;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaContentListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体号
 */
public class MediaTabPagerAdapter extends FragmentStatePagerAdapter {
    List<MediaTabBean> mList = new ArrayList<>();
    /**
     * Starts at -1, which matches no position, so every title is returned plain until
     * setSelectIndex is called.
     */
    private int M_SELECTED_INDEX = -1;

    public MediaTabPagerAdapter(FragmentManager fm, List<MediaTabBean> list) {
        super(fm);
        // The caller's list is kept by reference, so changes made to it show after the next
        // notifyDataSetChanged.
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        int id = mList.get(position).getId();

        return MediaContentListFragment.newInstance(mList.get(position).getFreChannelId(), id);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = mList.get(position).getName();
        if (position == M_SELECTED_INDEX) {
            SpannableString spannableString = new SpannableString(title);
            // Scales the whole title to 1.5 times the tab's text size; for example, a 14sp title
            // renders at 21sp.
            RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(1.5f);
            //setSpan时需要指定的flag --Spannable.SPAN_EXCLUSIVE_EXCLUSIVE表示在spanned的首尾两端都不包括
            spannableString.setSpan(absoluteSizeSpan, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return title;
    }

    public void setSelectIndex(int selectIndex) {
        this.M_SELECTED_INDEX = selectIndex;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    // 每次刷新时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
