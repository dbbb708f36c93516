/*
 * Shows a paged list of news items fetched from the server, with pull-to-refresh and load-more.
 * initViewsAndEvents builds the row adapter, wires the listeners and then lets initData schedule
 * the first fetch. onRefresh and onLoadMore both call getData, and its Gson response is routed by
 * event tag to refreshListData, which replaces the rows, or addMoreListData, which appends them.
 * mCurrentPage is shared state: it is set to 1 on refresh, incremented before a load-more request
 * and decremented when that request fails. Tapping a row opens NewsDetailActivity for that item.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.bean.V8RespsonNewsEntity;
import com.mivenix.kct.bean.V8RespsonNewsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ZujiFragment extends BaseFragment implements
		LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener,
		SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * These fields are package-visible rather than private because ZujiFragment$$ViewInjector, in
	 * the same package, assigns them directly.
	 */
	@InjectView(R.id.fragment_news_list_swipe_layout)
	XSwipeRefreshLayout mSwipeRefreshLayout;
	@InjectView(R.id.empty_rl)
	LinearLayout empty_rl;
	@InjectView(R.id.empty_rl_tv)
	TextView empty_rl_tv;
	@InjectView(R.id.fragment_news_list_list_view)
	LoadMoreListView mListView;
	
	/**
	 * The page index sent as pageNum. It starts at 1 and follows the pages loaded, so after two
	 * successful load-more calls it is 3.
	 */
	private int mCurrentPage = 1;

	
	/**
	 * Created in initViewsAndEvents. Its data list is what refreshListData replaces, what
	 * addMoreListData extends and what onItemClick indexes by position.
	 */
	private ListViewDataAdapter<V8RespsonNewsEntity> mListViewAdapter = null;

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.fragment_news_list;
	}

	@Override
	protected void onFirstUserVisible() {
	}

	@Override
	protected void onUserVisible() {

	}

	@Override
	protected void onUserInvisible() {
	}

	@Override
	protected void initViewsAndEvents() {

		mListViewAdapter = new ListViewDataAdapter<>();
		// Each row holder looks up its views once in createView and reuses them in showData, so
		// binding an item does not search the row layout again.
		ViewHolderCreator<V8RespsonNewsEntity> creator = new ViewHolderCreator<V8RespsonNewsEntity>() {
			@Override
			public ViewHolderBase<V8RespsonNewsEntity> createViewHolder(int position) {
				return new ViewHolderBase<V8RespsonNewsEntity>() {

					private TextView mItemTitle;
					private ImageView mItemImage;
					private TextView newslistitem_time;
					private ImageView newslistitem_types;
					private ImageView img_square;
					private ImageView img_comments;

					@Override
					public View createView(LayoutInflater layoutInflater) {
						View view = layoutInflater.inflate(R.layout.list_item2_news_list, null);
						mItemTitle = ButterKnife.findById(view,
								R.id.list_item_news_list_title);
						mItemImage = ButterKnife.findById(view,
								R.id.list_item_news_list_image);
						newslistitem_time = ButterKnife.findById(view,
								R.id.newslistitem_time);
						newslistitem_types = ButterKnife.findById(view,
								R.id.newslistitem_types);
						img_square = ButterKnife.findById(view,
								R.id.img_square);
						// The square and comment icons are hidden for every row of this list, and
						// showData never makes them visible again.
						img_square.setVisibility(View.GONE);
						img_comments = ButterKnife.findById(view,
								R.id.img_comments);
						img_comments.setVisibility(View.GONE);
						return view;
					}

					@Override
					public void showData(int position,
							V8RespsonNewsEntity itemData) {
						if (itemData != null) {
							// Empty fields are set to empty text rather than skipped, so a reused
							// row does not keep the previous item's title or time.
							if (!CommonUtils.isEmpty(itemData.getTitle())) {
								mItemTitle.setText(itemData.getTitle());
							} else {
								mItemTitle.setText("");
							}
							if (!CommonUtils.isEmpty(itemData.getUpdate_time())) {
								newslistitem_time.setText(itemData.getUpdate_time());
							}else {
								newslistitem_time.setText("");
							}
							newslistitem_types.setVisibility(View.GONE);

							// The thumbnail is loaded only when a small cover URL is present;
							// otherwise the image view is set to GONE.
							if (!CommonUtils.isEmpty(itemData.getSmall_cover())) {
								mItemImage.setVisibility(View.VISIBLE);
								ImageLoader.getInstance().displayImage(
										itemData.getSmall_cover(), mItemImage);
							} else {
								mItemImage.setVisibility(View.GONE);
							}
						}
					}
				};
			}
		};

		mListViewAdapter.setViewHolderCreator(creator);
		mListView.setAdapter(mListViewAdapter);
		mListView.setOnItemClickListener(this);
		mListView.setOnLoadMoreListener(this);

		mSwipeRefreshLayout.setOnRefreshListener(this);

		// This runs after the adapter and listeners are attached, so the first response already
		// has a list to fill.
		initData();
	}

	private void initData() {
		mCurrentPage = 1;
		// When offline, the network-error view is shown and tapping it retries page 1. When
		// online, the first fetch is posted 200 ms later through the swipe layout.
		if (NetUtils.isNetworkConnected(mContext)) {
			if (mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.postDelayed(new Runnable() {
					@Override
					public void run() {
						getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);
					}
				}, 200);
			}
		} else {
			toggleNetworkError(true, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);
				}
			});
		}
	}
	

	/**
	 * Builds the request URL from the server address, the stored user's token, the page number and
	 * a fixed page size of 20; for example, page 2 adds pageNum=2 and pageSize=20.
	 */
	private String genUrl(int pageNum){
		StringBuffer buffer = new StringBuffer();
		UserinfoEntity userInfo = PreferencesUtils.readUserInfo();
		buffer.append(ServerAddress.of("https://member-api.example/api/web/member/view/v2"))
		.append("?token=").append(userInfo.getToken())
		.append("&pageNum=").append(pageNum)
		.append("&pageSize=").append("20");
		return buffer.toString().trim();
	}

	private void refreshListData(V8RespsonNewsListEntity newsListData) {
		try {
	        // The spinner is stopped first, so it stops whether or not the response carries data.
	        if (mSwipeRefreshLayout != null) {
	            mSwipeRefreshLayout.setRefreshing(false);
	        }

			// A missing or empty response shows the empty-state text only when the list has no
			// rows yet. Otherwise the current rows stay as they are.
			if (newsListData == null || newsListData.getData() == null || newsListData.getData().isEmpty()) {
				if (mListViewAdapter.getDataList() == null || mListViewAdapter.getDataList().size() == 0) {
					empty_rl.setVisibility(View.VISIBLE);
					empty_rl_tv.setText("抱歉，没有找到相关内容");
				}
				return;
			}

			empty_rl.setVisibility(View.GONE);
			// The rows are replaced, not appended, because a refresh always requests page 1.
			mListViewAdapter.getDataList().clear();
			mListViewAdapter.getDataList().addAll(newsListData.getData());
			mListViewAdapter.notifyDataSetChanged();

	        if (mListView != null) {
	            // A page with fewer than 10 items is treated as the last one: 7 items turns
	            // load-more off, and 20 turns it on.
	            if (newsListData.getData().size()<10) {
	                mListView.setCanLoadMore(false);
	            }else {
	                mListView.setCanLoadMore(true);
	            }
	        }
		} catch (Exception e) {
			// Any exception while updating the views is logged instead of propagating out of the
			// response callback.
			Log.e("ZujiFragment", "refreshListData failed", e);
		}
	}

	private void addMoreListData(V8RespsonNewsListEntity newsListData) {
		if (mListView != null) {
			// Load-more is marked complete before the data is checked, so the footer finishes even
			// when the page is empty.
			mListView.onLoadMoreComplete();
	    }

	    // An empty page appends nothing and leaves the load-more flag as it was.
	    if (newsListData == null || newsListData.getData().isEmpty()) {
	        return;
	    }
		if (mListViewAdapter != null) {
			mListViewAdapter.getDataList().addAll(newsListData.getData());
			mListViewAdapter.notifyDataSetChanged();
		}
		// Load-more stays on only if this page had more than 10 items. A page of 20 keeps it on,
		// and exactly 10 turns it off.
		if(newsListData.getData().size()>10){
			mListView.setCanLoadMore(true);
		}else {
			mListView.setCanLoadMore(false);
		}
	}

	// event_tag EVENT_REFRESH_DATA replaces the list, EVENT_LOAD_MORE_DATA appends to it
	private void getData(final int event_tag, final int pageNum) {
		// Gson parses the response into V8RespsonNewsListEntity, which is then handed to the
		// matching listener below.
		GsonRequest<V8RespsonNewsListEntity> gsonRequest = new GsonRequest<V8RespsonNewsListEntity>(
				genUrl(pageNum), null,
				new TypeToken<V8RespsonNewsListEntity>() {
				}.getType(),
				new Response.Listener<V8RespsonNewsListEntity>() {
					@Override
					public void onResponse(V8RespsonNewsListEntity response) {
						// Tags other than EVENT_REFRESH_DATA and EVENT_LOAD_MORE_DATA are ignored.
						if (event_tag == Constants.EVENT_REFRESH_DATA) {
							refreshListData(response);
						} else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
							addMoreListData(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors are logged and the loading state is reset; the list contents stay as they were.
						Log.e("Position",error.getMessage(), error);
						if (event_tag == Constants.EVENT_REFRESH_DATA) {
							if (mSwipeRefreshLayout != null) {
								mSwipeRefreshLayout.setRefreshing(false);
							}
						} else if (event_tag == Constants.EVENT_LOAD_MORE_DATA) {
							// This undoes the increment from onLoadMore, so the next load-more
							// asks for the same page again.
							mCurrentPage--;
							if (mListView != null) {
								mListView.onLoadMoreComplete();
							}
						}
					}
				});

		// Caching is turned off, so each refresh or load-more goes to the server.
		gsonRequest.setShouldCache(false);

		VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts paging from page 1.
		mCurrentPage = 1;
		getData(Constants.EVENT_REFRESH_DATA, mCurrentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		if (mListViewAdapter != null) {
			// The click position indexes the adapter's data list directly. The detail screen
			// receives the item's id under the key aid and its small cover under thumnail.
			V8RespsonNewsEntity news = mListViewAdapter.getDataList().get(position);
			Bundle data = new Bundle();
			data.putString("aid", news.getId());
			data.putString("thumnail", news.getSmall_cover());
			readyGo(NewsDetailActivity.class, data);
		}
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the request is sent, and the error path in getData
		// steps it back.
		mCurrentPage++;
		getData(Constants.EVENT_LOAD_MORE_DATA, mCurrentPage);
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {

	}

	@Override
	protected View getLoadingTargetView() {
		// The swipe layout is handed to the base class as the view it uses for its loading state.
		return mSwipeRefreshLayout;
	}
}
