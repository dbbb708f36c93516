/*
 * Supplies ViewPager tabs from a list of Column objects. Each tab is a short-video list for column
 * id 1 or a generic video list for any other id. Fragments are cached by position in a
 * SparseArray. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged makes the pager
 * rebuild every page through getItem.
 */
package com.mivenix.kct.modules;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.shortVideo.ShortVideoListFragment;
import com.mivenix.kct.ui.video.fragment.VideoListFragment;

import java.util.List;

public class LiveChannelAdapter extends FragmentStatePagerAdapter {
	
	private List<Column> tabColumns;
	private SparseArray<Fragment> mFragmentList = new SparseArray<>();

	public LiveChannelAdapter(@NonNull FragmentManager fm) {
		super(fm);
	}


	/**
	 * setTabColumns must be called before the pager asks for items, because getItem and
	 * getPageTitle read the list without a null check; only getCount treats null as zero tabs.
	 */
	public void setTabColumns(List<Column> tabColumns) {
		this.tabColumns = tabColumns;
	}

	@Override
	public Fragment getItem(int position) {
		Column column = tabColumns.get(position);
		// The cache is keyed by position alone, so a position keeps returning the fragment it
		// first created, even after a new column list is set.
		Fragment fragment = mFragmentList.get(position);
		if (fragment == null) {
			if (column.getId() == 1) {
				fragment = ShortVideoListFragment.newInstance(column.getId(), column.getName());

			} else {
				fragment = VideoListFragment.newInstance(column.getId(), column.getName());
			}
		}
		mFragmentList.put(position, fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return tabColumns == null ? 0 : tabColumns.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabColumns.get(position).getName();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
