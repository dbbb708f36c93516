/*
 * Shows the user's fuli entries as a paged list of images with pull-to-refresh and load-more.
 * Loading and item taps are passed to a FuliListPresenterImpl, which initData creates and gives
 * this fragment as its FuliListView. initViewsAndEvents wires the adapter and listeners, then
 * calls initData, which fixes the request URL and presenter. onRefresh, onLoadMore, the retry
 * handlers and onItemClick all reuse that URL and presenter. refreshListData replaces the rows and
 * addMoreListData appends them, each switching load-more by batch size; showError stops both
 * spinners and offers a retry from page 1.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.FuliDataEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.FuliListPresenter;
import com.mivenix.kct.presenter.impl.FuliListPresenterImpl;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.FuliListView;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class FuliListFragment extends BaseFragment implements FuliListView, LoadMoreListView.OnLoadMoreListener , AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.fragment_fuli_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_fuli_list_list_view)
    LoadMoreListView mListView;

    private ListViewDataAdapter<FuliDataEntity> mListViewAdapter = null;

    /**
     * 1-based page last requested from the presenter. Refresh and both retry handlers set it to 1,
     * and load-more raises it.
     */
    private int mCurrentPage = 1;
    /**
     * Set once in initData with the stored user id appended, and every later load uses this same
     * string.
     */
    private String url;
    /**
     * Stays null until initData runs, so refresh, load-more and item taps depend on
     * initViewsAndEvents having run first.
     */
    private FuliListPresenter fuliListPresenter = null;

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_fuli_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        mListViewAdapter = new ListViewDataAdapter<FuliDataEntity>();
        ViewHolderCreator viewHolderCreator = new ViewHolderCreator<FuliDataEntity>() {
            @Override
            public ViewHolderBase<FuliDataEntity> createViewHolder(int position) {
                return new ViewHolderBase<FuliDataEntity>() {

                    private ImageView mItemImage;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        View view = layoutInflater.inflate(R.layout.list_item_fuli, null);
                        mItemImage = ButterKnife.findById(view, R.id.list_item_fuli_image);
                        // Image height is (display width - 90 dp) * 4 / 11 in integer pixels. On a
                        // 1080 px display where 90 dp converts to 270 px, that is 810 * 4 / 11 =
                        // 294.
                        mItemImage.getLayoutParams().height = (DensityUtils.getDisplayWidth(CTDSBApplication.getmContext()) - DensityUtils.dip2px(CTDSBApplication.getmContext(), 90)) * 4 / 11;
                        return view;
                    }

                    @Override
                    public void showData(int position, FuliDataEntity itemData) {
                        if (itemData != null) {
                            if (!CommonUtils.isEmpty(itemData.getFuli_img())) {
                                ImageLoader.getInstance().displayImage(itemData.getFuli_img(),mItemImage);
                            } else {
                                // Items without an image URL show the bundled drawable instead,
                                // which also replaces a picture that an earlier item left in the
                                // holder.
                                mItemImage.setImageResource(R.drawable.iconbl);
                            }
                        }
                    }
                };
            }
        };
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        initData();
    }

    // event tag EVENT_REFRESH_DATA replaces the list, EVENT_LOAD_MORE_DATA appends a further page
    private void initData() {
        mCurrentPage = 1;
        // The URL and presenter are built before any request is sent, since both the delayed task
        // and the retry handler read them. The first load and this retry pass false as the last
        // argument, while user-started refresh and load-more pass true.
        url = ServerAddress.of("http://portal.example/index.php?m=app&c=fuli&a=myfuli") + "&userid=" + PreferencesUtils.readUserInfo().getUserid();
        fuliListPresenter = new FuliListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first request is posted with a 200 ms delay on the swipe layout, and it is
                // skipped entirely if that layout is null.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fuliListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fuliListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
                }
            });
        }
    }


    /**
     * Stops the refresh spinner and replaces all rows with the batch; a null list leaves the
     * current rows in place. Fewer than 10 items turns load-more off, and 10 or more turns it on.
     * Exceptions are swallowed.
     */
    @Override
    public void refreshListData(List<FuliDataEntity> fuliDataEntities) {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (fuliDataEntities != null) {
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    mListViewAdapter.getDataList().addAll(fuliDataEntities);
                    mListViewAdapter.notifyDataSetChanged();
                }
                if (mListView != null) {
                    if (fuliDataEntities.size() < 10) {
                        mListView.setCanLoadMore(false);
                    } else {
                        mListView.setCanLoadMore(true);
                    }
                }
            }
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Ends the load-more footer state, appends the batch, and applies the same rule as
     * refreshListData: 9 items turns load-more off, while 10 keeps it on.
     */
    @Override
    public void addMoreListData(List<FuliDataEntity> fuliDataEntities) {
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        if (mListViewAdapter != null) {
            mListViewAdapter.getDataList().addAll(fuliDataEntities);
            mListViewAdapter.notifyDataSetChanged();

        }
        if (fuliDataEntities.size() < 10) {
            mListView.setCanLoadMore(false);
        } else {
            mListView.setCanLoadMore(true);
        }
    }

    @Override
    public void navigateToNewsDetail(int position, FuliDataEntity fuliDataEntity) {
        Intent mIntent = new Intent(mContext, NewsDetail2Activity.class);
        String title = mListViewAdapter.getDataList().get(position).getFuliname();
        String description = mListViewAdapter.getDataList().get(position).getFx_dec();
        String thumb = mListViewAdapter.getDataList().get(position).getFx_img();
        String url = mListViewAdapter.getDataList().get(position).getUrl();
        mIntent.putExtra("title", title);
        mIntent.putExtra("description", description);
        mIntent.putExtra("thumb", thumb);
        mIntent.putExtra("url", url);
        mIntent.putExtra("share",true);
        startActivity(mIntent);
    }

    @Override
    public void showError(String message) {
        // Stops both spinners, because the same handler serves refresh and load-more failures.
        // Then it shows the empty view, whose click handler resets to page 1 and reloads.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        toggleShowEmpty(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentPage = 1;
                fuliListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, false);
            }
        });
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // Clicks at positions past the end of the data list are ignored before the presenter
            // is called.
            if (position < mListViewAdapter.getDataList().size()) {
                fuliListPresenter.onItemClickListener(position, mListViewAdapter.getDataList().get(position));
            }

        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 so the reply replaces the rows instead of being appended.
        mCurrentPage = 1;
        fuliListPresenter.loadListData(url, Constants.EVENT_REFRESH_DATA, mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request is sent.
        mCurrentPage += 1;
        fuliListPresenter.loadListData(url, Constants.EVENT_LOAD_MORE_DATA, mCurrentPage, true);
    }

    /**
     * Click listener that forwards a click to onNoDoubleClick only if more than
     * MIN_CLICK_DELAY_TIME ms have passed since the last forwarded click. Each instance keeps its
     * own timestamp.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // Because lastClickTime starts at 0, the first click always passes. For clicks at t,
            // t+400 and t+1200, the second is dropped and the third is forwarded. A click exactly
            // 1000 ms after the last one is dropped, because the test is strict.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }
}
