/*
 * Builds one pager page per Column in tabColumns, picking the fragment class by testing the column
 * in a fixed order: local column, then circle column, then ShenCe column, then the column's
 * content type code. News-list pages get the shared scroll listener and pass their missing-column
 * callback on to whatever mColumnNoExitListener is set on the adapter. setPrimaryItem records the
 * page on screen for getCurrentFragment. getItemPosition always answers POSITION_NONE, so after
 * setColumns swaps the list, a call to notifyDataSetChanged rebuilds every page from the new
 * columns.
 */
package com.mivenix.kct.ui.composite.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.hepler.LocalColumnHelper;
import com.mivenix.kct.modules.CompositeFragment;
import com.mivenix.kct.modules.LiveFragment;
import com.mivenix.kct.ui.audio.AudioListFragment;
import com.mivenix.kct.ui.circle.SquareMainFragment;
import com.mivenix.kct.ui.gallery.fragment.GalleryListFragment;
import com.mivenix.kct.ui.news.LocalNewsListFragment;
import com.mivenix.kct.ui.news.NewsListFragment;
import com.mivenix.kct.ui.news.SCNewsListFragment;
import com.mivenix.kct.ui.pager.ReadNewsPagerFragment;
import com.mivenix.kct.ui.politics.PoliticsFragment;
import com.mivenix.kct.ui.subcribe_horn.fragments.SubcriceHornMainFragment;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.ui.television.fragment.TVListFragment;
import com.mivenix.kct.ui.video.fragment.VideoListFragment;
import com.mivenix.kct.utils.L;

import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
	public static final String TAG = "ColumnPagerAdapter";
	/**
	 * Updated by setPrimaryItem each time the pager settles on a page, and null until the first
	 * such call.
	 */
	private Fragment mCurrentFragment;

	private List<Column> tabColumns;
	private Context context;
	/**
	 * May be null; the fragments' callbacks check it when they fire, not when they are created.
	 */
	ColumnNoExitListener mColumnNoExitListener;
	    /**
	     * Only changes the fragment built at position 0 for content types 0 and 21.
	     */
	    private boolean isHompePage;
		private CompositeFragment.MyScrollListener myScrollListener;

	    public void setisHompePage(boolean isHompePage){
	    	this.isHompePage = isHompePage;
	    }

	public ColumnPagerAdapter(FragmentManager fm, Context context,
							  List<Column> tabColumns) {
		super(fm);
		this.context = context;
		this.tabColumns = tabColumns;
	}

	/**
	 * Unlike the shorter constructor, this one supplies the scroll listener that getItem hands to
	 * news-list fragments; with the other one they receive null.
	 */
	public ColumnPagerAdapter(FragmentManager fm, Context context,
							  List<Column> tabColumns,CompositeFragment.MyScrollListener myScrollListener) {
		super(fm);
		this.context = context;
		this.tabColumns = tabColumns;
		this.myScrollListener = myScrollListener;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager asks only for positions below getCount, so this get stays in range while the
		// list is unchanged.
		Column column = tabColumns.get(position);
		int columnId = column.getId();
		// The order of checks decides ties: a column that passes isLocalColumn gets
		// LocalNewsListFragment even if its content type would pick another page.
		if (LocalColumnHelper.isLocalColumn(column)) {
			return LocalNewsListFragment.newInstance();
		}else if(ColumnHelper.isCircleColumn(column)){
			return new SquareMainFragment();
		}else if(ColumnHelper.isShenCeColumn(column)){
			//神策
			SCNewsListFragment mSCNewsListFragment = SCNewsListFragment
					.newInstance(columnId, column.getName());
			mSCNewsListFragment
					.setmColumnNoExitListener(new SCNewsListFragment.ColumnNoExitListener() {

						@Override
						public void noColumnException() {
							// The field is read at callback time, so a listener set after the page
							// was built is still reached.
							if (mColumnNoExitListener != null) {
								mColumnNoExitListener.noColumnException();
							}

						}
					});
			return mSCNewsListFragment;
		}else {
			switch (column.getContentType()) {
			case 17:
				return new SubcriceHornMainFragment();
			case 0:
				NewsListFragment newsListFragment = NewsListFragment.newInstance(columnId, column.getName());
				newsListFragment.setMyScrollListener(myScrollListener);
				newsListFragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener(){

					@Override
					public void noColumnException() {
						if (mColumnNoExitListener != null) {
							mColumnNoExitListener.noColumnException();
						}
					}
					
				});
				// For example, with isHompePage true, position 0 also gets setisHompePage(true),
				// while position 1 only gets the 16:9 setting.
				if(isHompePage && position == 0){
					newsListFragment.setTopViewHodleRata(16, 9);
					newsListFragment.setisHompePage(isHompePage);
				}else{
					newsListFragment.setTopViewHodleRata(16, 9);
				}
				return newsListFragment;
			case 9:
				return VideoListFragment.newInstance(columnId,
						column.getName());
			case 2:
				return new TVListFragment();
			case 4:
				return new LiveFragment();
			case 6:
				return GalleryListFragment.newInstance(columnId);
				
			case 11:
				return AudioListFragment.newInstance(columnId);
				
			case 15:
				PoliticsFragment politicsFragment = new PoliticsFragment();
				politicsFragment.setColumnId(columnId);
				return politicsFragment;
				
			case 20:
				return new ReadNewsPagerFragment();
			case 21:
				// Reuses the newsListFragment variable declared under case 0, which is legal
				// because the whole switch is one scope.
				newsListFragment = NewsListFragment.newInstance(columnId, column.getName());
				newsListFragment.setMyScrollListener(myScrollListener);
				newsListFragment.setmColumnNoExitListener(new NewsListFragment.ColumnNoExitListener(){

					@Override
					public void noColumnException() {
						if (mColumnNoExitListener != null) {
							mColumnNoExitListener.noColumnException();
						}
					}

				});
				if(isHompePage && position == 0){
					newsListFragment.setTopViewHodleRata(16, 9);
					newsListFragment.setisHompePage(isHompePage);
				}else{
					newsListFragment.setTopViewHodleRata(16, 9);
				}
				return newsListFragment;

			default:
				// Any content type not listed gets a plain NewsListFragment with no scroll
				// listener and no missing-column callback.
				return NewsListFragment.newInstance(columnId, column.getName());
			}
		}

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return (Fragment) super.instantiateItem(container, position);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The object is the Fragment that instantiateItem returned for this position.
		mCurrentFragment = (Fragment) object;
	}

	public Fragment getCurrentFragment() {
		return mCurrentFragment;
	}

	@Override
	public int getCount() {
		// With no list set the pager shows zero pages.
		if (tabColumns != null) {
			return tabColumns.size();
		}
		return 0;
	}

	public interface ColumnNoExitListener {
		public void noColumnException();
	}

	public String getPageTitleImage(int position) {
		L.i(TAG, "getPageTitle " + tabColumns.get(position).getColumn_img());
		return tabColumns.get(position).getColumn_img();
	}

	public int getPageTitleImageIsShow(int position) {
		L.i(TAG,
				"getPageTitle " + tabColumns.get(position).getIsShowImageResource());
		// Local columns always report 2, whatever value the column itself stores.
		if (LocalColumnHelper.isLocalColumn(tabColumns.get(position))) {
			return 2;
		}
		return tabColumns.get(position).getIsShowImageResource();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		L.i(TAG, "getPageTitle " + tabColumns.get(position).getName());
		return tabColumns.get(position).getName();
	}

	@Override
	public void notifyDataSetChanged() {
		L.i(TAG, "notifyDataSetChanged");
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		L.i(TAG, "getItemPosition " + object);
		// Every page counts as gone, so the pager destroys and re-creates all of them on each
		// notifyDataSetChanged instead of keeping pages whose column did not move.
		return POSITION_NONE;
	}

	public void setmColumnNoExitListener(
			ColumnNoExitListener mColumnNoExitListener) {
		this.mColumnNoExitListener = mColumnNoExitListener;
	}
	
	/**
	 * This only swaps the reference, so the caller must still call notifyDataSetChanged before the
	 * pager shows the new columns.
	 */
	public void setColumns(List<Column> tabColumns){
		this.tabColumns = tabColumns;
        Log.e("LoginEvent", "tabColumns.size()="+tabColumns.size());

	}

}
