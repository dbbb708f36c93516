/*
 * Shows a paged list of items with pull-to-refresh and load-more, fetching data through a
 * TuxiuListPresenter and receiving results through the TuxiuView callbacks. The first time the
 * fragment becomes visible it creates the presenter and asks for page 1, either after a short
 * delay or from a retry button when offline. Pull-to-refresh restarts at page 1, reaching the list
 * end asks for the next page, and mCurrentPage is the shared state that each reply's total page
 * count is checked against to switch load-more on or off. Row clicks are handed to the presenter,
 * and navigateToNewsDetail opens a screen chosen by the item's type.
 */
package com.mivenix.kct.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseTuxiuListEntity;
import com.mivenix.kct.bean.TuxiuListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.TuxiuListPresenter;
import com.mivenix.kct.presenter.impl.TuxiuListPresenterImpl;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.NewsImageGalleryActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.view.TuxiuView;
import com.mivenix.kct.widgets.ImageContainerLayout;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

import java.util.List;

public class TuxiuFragment  extends BaseFragment implements TuxiuView, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Id sent with every list request; it is static, so every instance of the fragment shares it.
     */
    private static String mCurrentNewsId = "8";
    private ListViewDataAdapter<TuxiuListEntity> mListViewAdapter = null;
    /**
     * Page last requested: reset to 1 for first, retry and refresh loads, advanced by one for
     * load-more, and compared with the reply's total page count.
     */
    private int mCurrentPage = 1;
    /**
     * View-type codes returned by the adapter: the slide code for items that have a slide flag and
     * a style, the doc code for all others.
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    private static final int ITEM_VIEW_TYPE_COUNT = 2;

    /**
     * Created in onFirstUserVisible; every later load, retry and click goes through it.
     */
    private TuxiuListPresenter mTuxiuListPresenter = null;
    @InjectView(R.id.fragment_tuxiu_list_view)
    LoadMoreListView mListView;
    @InjectView(R.id.fragment_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected View getLoadingTargetView() {
        // The swipe layout is returned as this screen's loading target.
        return mSwipeRefreshLayout;
    }

    @Override
    public void onFirstUserVisible() {
        mCurrentPage = 1;
        // The presenter is built here before any request, so onRefresh, onLoadMore, onItemClick
        // and the retry handlers depend on this method having run first.
        mTuxiuListPresenter = new TuxiuListPresenterImpl(mContext, this);
        // 检查网络
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first load is posted on the swipe layout with a 200 ms delay, and is not
                // made at all if that layout is null.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The last argument is false for first and retry loads and true for
                        // pull-to-refresh and load-more. EVENT_REFRESH_DATA goes with page-1 loads and EVENT_LOAD_MORE_DATA with
                        // load-more.
                        mTuxiuListPresenter.loadListData(TAG_LOG , Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // Offline, the network error view is shown and its click retries the page-1 load.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTuxiuListPresenter.loadListData( TAG_LOG , Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, false);
                }
            });
        }

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }
    /**
     * init views data or events here
     */
    @Override
    protected void initViewsAndEvents() {
        // The adapter is created first because both the view type lookup and the view holder
        // creator read its data list through this field.
        mListViewAdapter = new ListViewDataAdapter<TuxiuListEntity>(){
            /**
             * 获取item view type count
             */
            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }

            /**
             * 获取item view type
             */
            @Override
            public int getItemViewType(int position) {
                TuxiuListEntity itemData = mListViewAdapter.getDataList().get(position);
                return itemData.isHasSlide() && itemData.getStyle() != null ? ITEM_VIEW_TYPE_SLIDE : ITEM_VIEW_TYPE_DOC;
            }
        };

        ViewHolderCreator<TuxiuListEntity> viewHolderCreator = new ViewHolderCreator<TuxiuListEntity>(){
            @Override public ViewHolderBase<TuxiuListEntity> createViewHolder(int position) {
                mListViewAdapter.getItemViewType(position);
                // 每种类型都使用轮播图布局
                ViewHolderBase<TuxiuListEntity> viewHolder = new ViewHolderBase<TuxiuListEntity>() {
                    private TextView mItemTitle;
                    private ImageContainerLayout mItemImageContainerLayout;

                    @Override
                    public View createView(LayoutInflater layoutInflater) {
                        // Inflated with no parent; the two child views are looked up once per
                        // holder and reused by every later showData call.
                        View convertView = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                        mItemTitle = (TextView) ButterKnife.findById(convertView, R.id.list_item_news_list_slide_title);
                        mItemImageContainerLayout = (ImageContainerLayout) ButterKnife.findById(convertView, R.id.list_item_news_list_slide_image_container);
                        return convertView;
                    }

                    @Override
                    public void showData(int position, TuxiuListEntity itemData) {
                        // A null item leaves the row's views as they were.
                        if (itemData != null) {
                            // title
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                // The title is cleared rather than left alone, so a reused row
                                // does not keep an earlier item's title.
                                mItemTitle.setText("");
                            }
                            // image list
                            if (itemData.getStyle() != null && itemData.getStyle().getImages() != null && !itemData.getStyle().getImages().isEmpty()) {
                                mItemImageContainerLayout.setVisibility(View.VISIBLE);
                                mItemImageContainerLayout.refreshContent(itemData.getStyle().getImages());
                            } else {
                                mItemImageContainerLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                };
                return viewHolder;
            }

        };

        // Row clicks go to onItemClick and reaching the end of the list goes to onLoadMore, both
        // on this fragment.
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this );
        mListView.setOnLoadMoreListener(this);

        // 设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        // 设置下拉刷新的监听器
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tuxiu_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void refreshListData(List<ResponseTuxiuListEntity> responseEntities) {
        // The refresh spinner is stopped first, even when the reply is null or empty.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (responseEntities != null && !responseEntities.isEmpty()) {
            // The rows are replaced only when at least two entities arrive, and then only the
            // first entity's items are shown; with a single entity the old rows stay.
            if (responseEntities.size() >= 2 && mListViewAdapter != null) {
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(responseEntities.get(0).getItem());
                mListViewAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                // Load-more stays on while the first entity's total page count is above the page
                // just requested: with 3 total pages, page 1 turns it on and page 3 turns it off.
                if (responseEntities.get(0).getTotalPage() > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void addMoreListData(List<ResponseTuxiuListEntity> responseEntities) {
        if (mListView != null) {
            // Load-more is ended before the data check, so the list leaves its loading state even
            // on a null or empty reply.
            mListView.onLoadMoreComplete();
        }

        if (responseEntities != null && !responseEntities.isEmpty()) {
            if (mListViewAdapter != null) {
                // Items from the first entity only are appended after the existing rows.
                mListViewAdapter.getDataList().addAll(responseEntities.get(0).getItem());
                mListViewAdapter.notifyDataSetChanged();
            }

            if (mListView != null) {
                // Same total-page check as refreshListData, here against the page onLoadMore just
                // advanced to.
                if (responseEntities.get(0).getTotalPage() > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        }
    }

    @Override
    public void navigateToNewsDetail(int position, TuxiuListEntity newsDetail) {
        // The item's type chooses the screen: doc opens the detail activity with the link address
        // and title, slide opens the gallery with the link address as its id, and any other type
        // only shows a toast.
        if (newsDetail.getType().equals("doc")) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_TAG_URL", newsDetail.getLink().getUrl());
            bundle.putString("INTENT_TAG_TITLE", newsDetail.getTitle());
            readyGo(NewsDetailActivity.class, bundle);

        } else if (newsDetail.getType().equals("slide")) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_ID", newsDetail.getLink().getUrl());
            readyGo(NewsImageGalleryActivity.class, bundle);
        } else {
            showToast("Comming soon...");
        }
    }

    @Override
    public void showError(String msg) {
        // Stopping the spinner keeps a failed pull-to-refresh from spinning on behind the empty
        // view.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The retry restarts at page 1 as a first-page load.
        toggleShowEmpty(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurrentPage = 1;
                mTuxiuListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // Data indexes are one less than the clicked list position; for example a click at 1
            // maps to item 0, while a click at 0 or past the last item is ignored.
            int realPosition = position - 1;
            if (realPosition >= 0 && realPosition < mListViewAdapter.getDataList().size()) {
                mTuxiuListPresenter.onItemClickListener(realPosition, mListViewAdapter.getDataList().get(realPosition));
            }
        }
    }
    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, so the reply's total page count is then compared with
        // 1.
        mCurrentPage = 1;
        mTuxiuListPresenter.loadListData( TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, true);
    }

    @Override public void onLoadMore() {
        // The page number advances before the request, so addMoreListData compares the total with
        // the page being fetched; with 2 total pages, loading page 2 turns load-more off.
        mCurrentPage ++;
        mTuxiuListPresenter.loadListData( TAG_LOG, Constants.EVENT_LOAD_MORE_DATA, mCurrentNewsId, mCurrentPage, true);
    }
}
