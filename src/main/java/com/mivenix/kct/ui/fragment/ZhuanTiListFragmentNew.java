/*
 * Shows one topic screen: a pull-to-refresh header holding a cycling banner pager, and below it a
 * tab strip over a pager of category lists. initViewsAndEvents styles the header and calls
 * initData, which reads the topic id, title and image from the host activity's intent and asks the
 * presenter to load. The presenter answers through refreshListData or showError. refreshListData
 * builds the banner adapter from the response's head entries and hands the list data to
 * initIndicator, which creates one child fragment per tab. Pull-to-refresh and every retry repeat
 * the same load with the stored topic id.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseZhuanTiListNewEntity;
import com.mivenix.kct.bean.SpheadEntity;
import com.mivenix.kct.bean.ZhuanTiListEntity;
import com.mivenix.kct.bean.ZhuanTiListNewEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.ZhuanTiListPresenter;
import com.mivenix.kct.presenter.impl.ZhuanTiListPresenterImpl;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.ZhuanTiActivity;
import com.mivenix.kct.ui.activity.ZhuantiFragmentCallBack;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.ui.adpter.ZhuanTiContainerPagerAdapterNew;
import com.mivenix.kct.view.ZhuanTiListView;
import com.mivenix.kct.widgets.CycleViewPager;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.smartlayout.SmartTabLayout;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.utils.GlobalUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZhuanTiListFragmentNew extends BaseFragment
		implements ZhuanTiListView, AdapterView.OnItemClickListener,
		SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Per instance, so each screen keeps its own three values. They
	 * are filled from the host activity's intent extras.
	 */
	private String mCurrentNewsId = "";
	private String mCurrentNewsImage = "";
	private String mCurrentNewsTitle = "";
	@InjectView(R.id.fragment_news_list_swipe_layout) XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.head_vp_rl)RelativeLayout head_vp_rl;
    @InjectView(R.id.news_list_header_view_pager) CycleViewPager mHeaderViewPager;
	@InjectView(R.id.news_list_header_view_indicator) TextView mHeaderViewIndicator;
	@InjectView(R.id.news_list_header_view_indicator_layout) LinearLayout mHeaderViewIndicatorLayout;
	@InjectView(R.id.news_list_header_view_title) TextView mHeaderViewTitle;
	@InjectView(R.id.mask_iv)ImageView mask_iv;
	@InjectView(R.id.loading_ll)LinearLayout loading_ll;
	@InjectView(R.id.zhuanti_tab_smart)SmartTabLayout zhuanti_tab_smart;
	@InjectView(R.id.zhuanti_list_vp)ViewPager zhuanti_list_vp;

	private ZhuanTiContainerPagerAdapterNew newsContainerPagerAdapterNew;

	ZhuantiFragmentCallBack zhuantiFragmentCallBack = null;

	private PagerAdapter mHeaderViewPagerAdapter = null;
	private ZhuanTiListPresenter mZhuanTiPresenter = null;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// The host must be a ZhuanTiActivity, since any other context makes this cast throw
		// ClassCastException on attach; refreshListData later sends share parameters back through
		// this reference.
		zhuantiFragmentCallBack = (ZhuanTiActivity)context;
	}

	@Override protected View getLoadingTargetView() {
		return mSwipeRefreshLayout;
	}

	@Override public void onFirstUserVisible() {
	}

	@Override public void onUserVisible() {
	}

	@Override public void onUserInvisible() {
	}

	/**
	 * Drops clicks that come within MIN_CLICK_DELAY_TIME milliseconds of the last accepted one,
	 * and because lastClickTime starts at 0 the first click passes. Example: after a click
	 * accepted at t, a click at t+500 is ignored, while one at t+1200 runs onNoDoubleClick and
	 * becomes the new reference. Each instance keeps its own lastClickTime.
	 */
	public abstract class NoDoubleClickListener
			implements View.OnClickListener
	{
		public static final int MIN_CLICK_DELAY_TIME = 1000;
		private long lastClickTime = 0;

		public abstract void onNoDoubleClick(View v);

		public void onClick(View v)
		{
			long currentTime = Calendar.getInstance().getTimeInMillis();
			if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)
			{
				lastClickTime = currentTime;
				onNoDoubleClick(v);
			}
		}
	}

	public void initData() {
		// getStringExtra returns null for a missing extra, so these fields can end up null despite
		// their "" start values, and that id goes to the presenter unchanged.
		mCurrentNewsId  = this.getActivity().getIntent().getStringExtra("url");
		mCurrentNewsTitle  = this.getActivity().getIntent().getStringExtra("title");
		mCurrentNewsImage  = this.getActivity().getIntent().getStringExtra("img");
		mZhuanTiPresenter = new ZhuanTiListPresenterImpl(mContext, this);
		if (NetUtils.isNetworkConnected(mContext)) {
			if(mSwipeRefreshLayout != null) {
				// With a network, the first load is posted to run 200 ms later on the swipe
				// layout's queue. Without one, it waits for a tap on the error view's retry.
				mSwipeRefreshLayout.postDelayed(new Runnable() {
					@Override public void run() {
						mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, false);
					}
				}, 200);
			}
		} else {
			toggleNetworkError(true, new View.OnClickListener() {
				@Override public void onClick(View v) {
					mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, false);
				}
			});
		}
	}

	@Override protected void initViewsAndEvents() {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, and getDimension already returns pixels, so the
        // size is not scaled a second time.
        mHeaderViewTitle.setTextSize(0,getResources().getDimension(R.dimen.small_text));
		Typeface mTypeFace = GlobalUtils.getGlobalTypeFace(getContext());
		mHeaderViewTitle.setTypeface(mTypeFace);
		mSwipeRefreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.gplus_color_1),
				this.getResources().getColor(R.color.gplus_color_2), this.getResources().getColor(R.color.gplus_color_3),
				this.getResources().getColor(R.color.gplus_color_4));
		mSwipeRefreshLayout.setOnRefreshListener(this);
		// Comes last because it can start the first load, which relies on the header and refresh
		// listener set above.
		initData();
	}

	/**
	 * 顶部滚动的内容,并初始化分类标签页
	 */
	@Override
	public void refreshListData(final ResponseZhuanTiListNewEntity responseEntity)
	{
		// Any exception inside this block is caught and dropped, so a failure partway leaves the
		// views only as far as they were updated.
		try
		{
			loading_ll.setVisibility(View.GONE);
			//贴大图之后，遮罩可见
			mask_iv.setVisibility(View.VISIBLE);

			ViewGroup.LayoutParams lp = mSwipeRefreshLayout.getLayoutParams();
			// The header height becomes half the display width, a 2:1 area; on a 1080 px wide
			// screen it is 540 px.
			lp.height = DensityUtils.getDisplayWidth(mContext)/2;
			mSwipeRefreshLayout.setLayoutParams(lp);

			if (mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.setRefreshing(false);
			}
			// If either list is null, nothing below runs and the header gets neither a banner
			// adapter nor tabs.
			if ((responseEntity != null) && (responseEntity.getData() != null) &&
					(responseEntity.getData().getSphead() != null) &&
					(responseEntity.getData().getListdata() != null)) {

				List<SpheadEntity> sheads = responseEntity.getData().getSphead();
				// Only the first head entry supplies the share URL; the title and image are the
				// ones read from the intent.
				if(sheads.size() > 0) {
					SpheadEntity spheadEntity = sheads.get(0);
					zhuantiFragmentCallBack.setShareParams(mCurrentNewsTitle, mCurrentNewsImage,spheadEntity.getShareUrl());
				}

				//顶部滚动
				mHeaderViewPagerAdapter = new PagerAdapter()
				{
					// The adapter holds no list of its own, so every method reads the head entries
					// from the captured responseEntity.
					@Override public int getCount() {
						if (responseEntity.getData().getSphead() == null) {
							return 0;
						}
						return responseEntity.getData().getSphead().size();
					}

					@Override public CharSequence getPageTitle(int position) {
						return responseEntity.getData().getSphead().get(position)
								.getTitle();
					}

					@Override public int getItemPosition(Object object) {
						// POSITION_NONE makes the pager treat every page as gone after
						// notifyDataSetChanged, so all pages are rebuilt.
						return POSITION_NONE;
					}

					// Each page is a new ImageView stretched to fill the page, and ImageLoader
					// loads its banner into it asynchronously.
					@Override public Object instantiateItem(ViewGroup container, int position) {
						ImageView imageView = new ImageView(mContext);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageLoader.getInstance().displayImage(
								responseEntity.getData().getSphead().get(position).getBanner(), imageView);
						if (imageView.getParent() == null) {
							container.addView(imageView);
						}
						return imageView;
					}

					@Override public boolean isViewFromObject(View view, Object object) {
						return view == object;
					}

					@Override public void destroyItem(ViewGroup container, int position, Object object)
					{
						ImageView imageView = (ImageView)object;
						if (imageView.getParent() != null) {
							container.removeView(imageView);
						}
					}
				};
				mHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
				{
					@Override public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override public void onPageSelected(int position) {
						//循环ViewPager的有效位置从1开始
						if ((position >= 1) && (position <= mHeaderViewPagerAdapter.getCount()))
						{
							mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(position - 1));
							mHeaderViewIndicator.setText(position + "/" + mHeaderViewPagerAdapter.getCount());
						}
					}

					@Override public void onPageScrollStateChanged(int arg0) {
					}
				});
				mHeaderViewPager.setAdapter(mHeaderViewPagerAdapter);
				// With exactly one entry the counter is hidden and swiping is turned off.
				// Otherwise the counter starts at "1/count", e.g. "1/4" for four entries.
				if (responseEntity.getData().getSphead().size() != 1)
				{
					mHeaderViewIndicator.setVisibility(View.VISIBLE);
					mHeaderViewIndicator.setText("1/" + mHeaderViewPagerAdapter.getCount());
				}
				else
				{
					mHeaderViewIndicator.setVisibility(View.GONE);
					mHeaderViewPager.setCanScroll(false);
				}
				// Only set when the head list has entries, so the tabs are still built for an
				// empty one.
				if (mHeaderViewPagerAdapter.getCount() > 0) {
					mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(0));
				}

				// Each successful response rebuilds the tabs and their fragments, replacing the
				// previous pager adapter.
				initIndicator( responseEntity.getData().getListdata());



			}
		} catch (Exception e) {
		}
	}

	/**
	 * 打开新闻详情
	 */
	@Override public void navigateToNewsDetail(int newsId, ZhuanTiListEntity rowsEntity) {
		// getUrl must not be null, since contains is called on it first. The first two branches
		// build the same intent. An entry reaches the native detail screen only when its URL holds
		// none of the three type markers and its cid is non-empty.
		if ((rowsEntity.getUrl().contains("type=adv")) || (rowsEntity.getUrl().contains("type=forward")) || (rowsEntity.getUrl().contains("type=zt")))
		{
			Intent intent = new Intent(mContext, NewsDetail2Activity.class);
			intent.putExtra("title", rowsEntity.getTitle());

			intent.putExtra("url", rowsEntity.getUrl());
			intent.putExtra("thumb", rowsEntity.getThumb());
			if(rowsEntity.getUrl().contains("share=true")) {
				intent.putExtra("share", true);
			}
			startActivity(intent);
		} else if ((rowsEntity.getCid() == null) || ("".equals(rowsEntity.getCid()))) {
			Intent intent = new Intent(mContext, NewsDetail2Activity.class);
			intent.putExtra("title", rowsEntity.getTitle());
			intent.putExtra("url", rowsEntity.getUrl());
			intent.putExtra("thumb", rowsEntity.getThumb());
			if(rowsEntity.getUrl().contains("share=true")) {
				intent.putExtra("share", true);
			}
			startActivity(intent);
		} else {
			Bundle bundle = new Bundle();
			// The native detail screen gets the cid under the key aid and the thumbnail under
			// thumnail.
			bundle.putString("aid", rowsEntity.getCid());
			bundle.putString("thumnail", rowsEntity.getThumb());
			readyGo(NewsDetailActivity.class, bundle);
		}
	}

	@Override public void showError(String errorMsg) {
		if(mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
		// The empty state gets null rather than errorMsg, and its click retries the same load as
		// initData.
		toggleShowEmpty(true, null, new View.OnClickListener() {
			@Override public void onClick(View v) {
				mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, false);
			}
		});
	}

	@Override public void onRefresh() {
		// Only pull-to-refresh passes true as the last argument; the first load and both retries
		// pass false.
		mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, true);
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override protected void onEventComming(EventCenter eventCenter) {
	}

	@Override protected int getContentViewLayoutID() {
		return R.layout.fragment_news_list_new;
	}

	@Override protected boolean isBindEventBusHere() {
		return false;
	}

	/**
	 * 初始化分类标签和对应的Fragment
	 */
	private void initIndicator(List<ZhuanTiListNewEntity> tabList) {
		// Builds one ZhuanTiCatListFragment per tab in list order, so fragment i matches tab i,
		// and an empty list gives a pager with no pages. The child fragment manager is used
		// because these fragments sit inside this one.
		List<Fragment> fragmentList = new ArrayList<>();
		for(ZhuanTiListNewEntity obj:tabList){
			fragmentList.add(ZhuanTiCatListFragment.getInstance(obj.getName(),obj.getItem()));
		}
		newsContainerPagerAdapterNew = new ZhuanTiContainerPagerAdapterNew(getContext(),
				getChildFragmentManager(), tabList,fragmentList);
		zhuanti_list_vp.setAdapter(newsContainerPagerAdapterNew);
		// Keeps up to 10 pages on each side of the current one alive, so with at most 21 tabs no
		// category fragment is destroyed while swiping.
		zhuanti_list_vp.setOffscreenPageLimit(10);
		zhuanti_tab_smart.setViewPager(zhuanti_list_vp);
		zhuanti_tab_smart.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Selecting a tab moves the content pager to the same index.
				zhuanti_list_vp.setCurrentItem(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

}
