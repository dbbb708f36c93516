/*
 * Shows one category's news as a paged list with up to four carousel headers above it.
 * onViewCreated and setUserVisibleHint both call initData, which runs once both flags are set: it
 * builds the headers, the adapter and the listeners, and loadData then asks a
 * NewsListPresenterImpl for page 1. The presenter answers through refreshListData, which fills the
 * rows and the header pagers, or through addMoreListData, which appends a page. For category "7" a
 * Handler advances the carousels on timers. Row taps go through the presenter, carousel taps call
 * navigateToNewsDetail directly, and the screen opened depends on wohs, the item type and markers
 * in commentsUrl.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.JsonResult;
import com.mivenix.kct.bean.LiveDetailResult;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.bean.TagInfo;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.impl.NewsListPresenterImpl;
import com.mivenix.kct.ui.activity.AskBarDetailActivity;
import com.mivenix.kct.ui.activity.AskBarTagActivity;
import com.mivenix.kct.ui.activity.KuaiXunTimeLineActivity;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.NewsImageGalleryActivity;
import com.mivenix.kct.ui.activity.SearchActivity;
import com.mivenix.kct.ui.activity.ZhuanTiActivity;
import com.mivenix.kct.ui.activity.base.BottomActivity;
import com.mivenix.kct.ui.adpter.GetDataPagerAdapter;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.NoDoubleClickListener;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.AutoTextView;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.NewsListView;
import com.mivenix.kct.view.VerticalViewPager;
import com.mivenix.kct.widgets.CycleViewPager;
import com.mivenix.kct.widgets.ImageContainerLayout;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhangqie.zqvideolibrary.ZQVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view and as its own list listener. Refresh gestures, row taps and
 * load-more requests all arrive here and are forwarded to mNewsListPresenter. Results come back
 * through the NewsListView callbacks refreshListData, addMoreListData and the error methods. The
 * current page, the header views and the carousel positions are fields shared by those callbacks,
 * the Handler and the touch listener.
 */
public class NewsListFragmentNew extends Fragment implements NewsListView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {


    /**
     * Reported to the list by the adapter's getViewTypeCount override in initViewsAndEvents.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 6;
    /**
     * 幻灯片
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    /**
     * 专题
     */
    private static final int ITEM_VIEW_TYPE_ZT = -2;
    /**
     * 调查
     */
    private static final int ITEM_VIEW_TYPE_DT = -3;
    /**
     * 纯文字新闻
     */
    private static final int ITEM_VIEW_TYPE_WORD = -4;
    /**
     * 纯图片
     */
    private static final int ITEM_VIEW_TYPE_CT = -5;
    /**
     * 普通新闻
     */
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    /**
     * 广告
     */
    private static final int ITEM_VIEW_TYPE_ADV = 2;
    /**
     * 视频
     */
    private static final int ITEM_VIEW_TYPE_VIDEO = 3;

    /**
     * Compared with equalsIgnoreCase against getNewsType in getItemViewType, so "Slide" and
     * "SLIDE" also select the slide layout. An item whose newsType matches none of the compared
     * values, "doc" included, gets ITEM_VIEW_TYPE_DOC by falling through.
     */
    private static final String NEWS_TYPE_SLIDE = "slide";
    private static final String NEWS_TYPE_ZT = "zt";
    private static final String NEWS_TYPE_DT = "dt";
    private static final String NEWS_TYPE_WORD = "word";
    private static final String NEWS_TYPE_DOC = "doc";
    /**
     * Items with newsType "ct" are given ITEM_VIEW_TYPE_ADV by getItemViewType, so they share the
     * advertisement row layout.
     */
    private static final String NEWS_TYPE_CT = "ct";
    /**
     * Comes from the layout. initViewsAndEvents adds the header views and then attaches
     * mListViewAdapter, and refreshListData and addMoreListData switch its load-more state from
     * the page totals.
     */
    LoadMoreListView mListView;
    /**
     * Hosts the pull-to-refresh gesture that calls onRefresh. loadData also uses it to post the
     * delayed first request, so loadData sends nothing while it is null.
     */
    private XSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Null until initViewsAndEvents creates it; refreshListData and addMoreListData skip their row
     * updates while it is null. Its data list holds only the rows from section 0 of each response,
     * because carousel items live in the pager adapters.
     */
    public ListViewDataAdapter<NewsListEntity> mListViewAdapter;

    /**
     * Replaced by a new instance on every loadData call. onRefresh, onLoadMore and onItemClick use
     * whichever instance loadData created last.
     */
    private NewsListPresenterImpl mNewsListPresenter;

    /**
     * Set to 1 by loadData and onRefresh; addMoreListData increments it once a further page arrives.
     */
    private int mCurrentPage;

    /**
     * Image carousel header built by addHeadBanner. It is the first header added for every
     * category, and refreshListData takes it out again when wohs is "2" or "3".
     */
    private View mHeaderView;
    /**
     * mHeaderTextView holds the vertical flash-news text carousel from addHeadBannerText;
     * mHeaderSearchView is set only by addHeadSearch.
     */
    private View mHeaderSearchView, mHeaderTextView;
    /**
     * Second carousel header. It is filled from response section 3 and is added to the list only
     * when mCatid is "7".
     */
    private View mHeaderView2;
    /**
     * Third carousel header. It is filled from response section 4 and, like mHeaderView2, is added
     * only for category "7".
     */
    private View mHeaderView3;
    /**
     * Title and position text under the first carousel, updated by its onPageSelected listener.
     * The indicator reads "current/total", for example "2/5".
     */
    private TextView mHeaderViewTitle = null;
    private TextView mHeaderViewIndicator = null;
    // 轮动相关
    private LinearLayout mHeaderViewIndicatorLayout;
    /**
     * Adapter of the first image carousel, rebuilt by each refreshListData whose section 1 has
     * items.
     */
    public GetDataPagerAdapter mHeaderViewPagerAdapter ;
    /**
     * Adapter of the flash-news text carousel. It reports a count of one million times its item
     * count so the pager can keep moving forward.
     */
    private GetDataPagerAdapter mHeaderViewPagerAdapter1 ;
    /**
     * Adapters of the second and third carousels. navigateToNewsDetail reads their getData lists
     * to build the voice news list for category "7".
     */
    public GetDataPagerAdapter mHeaderViewPagerAdapter2;
    public GetDataPagerAdapter mHeaderViewPagerAdapter3;

    /**
     * Shows the raw mCatid value, set in onCreateView.
     */
    private TextView ch;

    /**
     * Category id passed with every presenter request. The value "7" also adds three more headers,
     * starts the carousel timers and adds header items to the voice list in navigateToNewsDetail.
     */
    public String mCatid;
    /**
     * Selects the list style. "1", "2" and "3" give every row one fixed layout, and any other
     * value picks a layout from each item's type. "3" also skips all header sections in
     * refreshListData, and "2" switches navigateToNewsDetail to the Q&A screens. createViewHolder
     * calls equals on it, so it must be non-null before the first row is drawn.
     */
    public String wohs;

    /**
     * Natural height of the search header as measured in addHeadSearch, which is the only place
     * that writes it.
     */
    private int mHeaderSearchViewHeight;

    /**
     * Y reference for the list's touch listener. It is set on ACTION_DOWN and moved after every
     * ACTION_MOVE, so each move is compared with the previous event plus tagH rather than with the
     * gesture's start.
     */
    private float mTouchY;

    /**
     * Parent fragment fetched on the first ACTION_DOWN. The code casts it to
     * NewsContainerFragmentNew to show or hide the top tag bar, and onRefresh skips that call
     * while it is still null.
     */
    private Fragment parentFragment;

    /**
     * Value returned by the parent's hideTopTagRl or showTopTagRl during the current gesture.
     * While it is non-zero no further toggle is made, so a gesture normally toggles the bar once,
     * until ACTION_UP resets it to zero.
     */
    private float tagH = 0;
    /**
     * loading_ll is shown by loadData and hidden by refreshListData. empty_ll is the retry panel
     * shown by the error callbacks and by the offline branch of loadData, and a tap on it reloads.
     */
    private LinearLayout loading_ll;
    private LinearLayout empty_ll;
    private AutoTextView autoTextView;

    /**
     * Creates the fragment for one category and list style. Both values are assigned straight to
     * the fields, not placed in an arguments Bundle, so they exist only on the instance built
     * here.
     */
    public static NewsListFragmentNew getInstance(String catId,String wohs) {
        NewsListFragmentNew fragment = new NewsListFragmentNew();
        fragment.mCatid = catId;
        fragment.wohs = wohs;
        return fragment;
    }


    /**
     * initData goes ahead only when both this flag and isUIVisible are true, and then clears both.
     * The setup therefore runs once, after whichever of onViewCreated and setUserVisibleHint(true)
     * comes last. A new view, meaning another onViewCreated, sets this flag again and allows one
     * more setup.
     */
    private boolean isViewCreated;//view是否已经创建完成的标志
    private boolean isUIVisible;//view是否已经对用户可见

    /**
     * Items of response section 2, shown by the text carousel. That adapter's methods and
     * navigateToNewsDetail read this field rather than a captured copy, so replacing it changes
     * what existing text pages resolve to.
     */
    public List<NewsListEntity> bannerTextList;
    /**
     * vertical_viewpager shows the text carousel. The three CycleViewPager fields are the image,
     * second and third carousels, found in their header layouts.
     */
    private VerticalViewPager vertical_viewpager;
    private CycleViewPager mHeaderViewPager = null;
    private CycleViewPager mHeaderViewPager2 = null;
    private CycleViewPager mHeaderViewPager3 = null;
    private RelativeLayout searchRl;


    /**
     * Inflates the list layout and binds views but loads nothing, because loading waits for
     * initData. Only the retry listener on the empty panel is installed here; initViewsAndEvents
     * installs the rest once the page is visible.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        ch = (TextView) view.findViewById(R.id.ch);
        mSwipeRefreshLayout = (XSwipeRefreshLayout) view.findViewById(R.id.fragment_news_list_swipe_layout);
        mListView = (LoadMoreListView) view.findViewById(R.id.fragment_news_list_list_view);
        loading_ll = (LinearLayout) view.findViewById(R.id.loading_ll);
        empty_ll = (LinearLayout) view.findViewById(R.id.empty_rl);
        ch.setText(mCatid);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint(true) may arrive before the view exists, and its initData call then
        // did nothing. Setting the flag here and calling initData again completes that deferred
        // setup.
        isViewCreated = true;
        //界面未对用户可见切界面也未创建时不去初始化数据
        initData();
    }

    /**
     * Each carousel message re-posts itself. Without clearing the queue, the timers would keep
     * running and keep moving pagers that belong to a view that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Visibility hint from the hosting adapter. Becoming visible sets isUIVisible and tries
     * initData, which succeeds only if the view already exists and has not been set up yet, so
     * later visits to this page do not reload it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.i("newslistfragmentnewm", "setUserVisibleHint()");
        if (isVisibleToUser) {
            isUIVisible = true;
            initData();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * A tap on the empty panel hides it and repeats loadData from page 1. If the network is still
     * down, loadData shows the panel again.
     */
    private void initListener() {
        empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty_ll.setVisibility(View.GONE);
                loadData();
            }
        });
    }

    /**
     * Order matters: initViewsAndEvents creates the adapter, headers and pagers that
     * refreshListData fills, so it must run before loadData starts a request.
     */
    private void initData() {
        Log.i("newslistfragmentnewm", "initData()");
        if (isViewCreated && isUIVisible) {
            initViewsAndEvents();
            loadData();
            // Clearing both flags stops later visibility changes from rebuilding the headers and
            // the adapter or fetching page 1 again.
            isViewCreated = false;
            isUIVisible = false;
            Log.i("newslistfragmentnewm", "可见,加载数据");
        }
    }

    /**
     * Only shows the retry panel. Unlike showError, it does not notify the parent fragment.
     */
    @Override
    public void showNetError() {
        empty_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a fresh load of page 1: it shows loading_ll, resets mCurrentPage and creates a new
     * presenter. The request is posted 200 ms later through the swipe layout. Without a connection
     * it shows a toast and the retry panel instead, and loading_ll stays visible.
     */
    private void loadData() {
        loading_ll.setVisibility(View.VISIBLE);
        mCurrentPage = 1;
        mNewsListPresenter = new NewsListPresenterImpl(getContext(), this);
        if (NetUtils.isNetworkConnected(getContext())) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    // Runs on the main thread, because postDelayed on a view delivers there. The
                    // last argument is false here, while onRefresh and onLoadMore pass true.
                    @Override
                    public void run() {
                        mNewsListPresenter.loadListData(null, Constants.EVENT_REFRESH_DATA, mCatid, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles a page-1 response made of sections. Section 0 holds the rows (getItem) and the page
     * total, and section 1 the image carousel (getItem). Sections 2, 3 and 4 hold the text
     * carousel and the second and third carousels (getContent). Headers are filled only when at
     * least two sections arrive and wohs is not "3"; otherwise only the rows are replaced. Any
     * exception is caught at the end, so a failure part-way leaves the earlier updates in place.
     */
    @Override
    public void refreshListData(List<ResponseNewsListEntity> data) {
        try {
            // Loading state is cleared before the empty-data check, so an empty response still
            // hides the loading panel and stops the refresh spinner.
            loading_ll.setVisibility(View.GONE);
            if (mListView != null && mListView.getVisibility() == View.INVISIBLE) {
                mListView.setVisibility(View.VISIBLE);
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // Nothing can be shown without rows in section 0. Returning here also skips the
            // load-more update at the end, so the list keeps its previous load-more state.
            if (data == null || data.isEmpty() || data.get(0).getItem() == null) {
                return;
            }
            List<NewsListEntity> newsListEntityList = data.get(0).getItem();

            // A second section means header data exists, and style "3" never uses headers. Calling
            // equals on the literal keeps a null wohs from throwing here.
            if (data != null && data.size() >= 2 && !"3".equals(wohs)) {
                // Rows are replaced, not appended, because this callback carries page 1.
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    if (newsListEntityList != null) {
                        mListViewAdapter.getDataList().addAll(newsListEntityList);
                        mListViewAdapter.notifyDataSetChanged();
                    }
                }
                // Each section is checked on its own. A missing or empty section 1 leaves the
                // previous image carousel adapter in place.
                if (data.get(1).getItem() != null && data.get(1).getItem().size()>0) {
                    // 轮动图
                    final List<NewsListEntity> pager1 = data.get(1).getItem();
                    if (pager1 != null) {
                        // The adapter captures the local pager1 list, so a later refresh builds a
                        // new adapter instead of changing this one's data.
                        mHeaderViewPagerAdapter = new GetDataPagerAdapter<NewsListEntity>(pager1) {
                            // The page is removed only while it is still attached to a parent.
                            @Override
                            public void destroyItem(ViewGroup container, final int position, Object object) {
                                ImageView itemView = (ImageView) object;
                                if (itemView.getParent() != null) {
                                    container.removeView(itemView);
                                }
                            }

                            // Builds a new ImageView for every page instead of reusing one, and
                            // FIT_XY stretches the thumbnail to the page bounds. The position
                            // indexes pager1 directly, so it must lie between 0 and size-1.
                            @Override
                            public Object instantiateItem(ViewGroup container, final int position) {
                                ImageView itemView = new ImageView(getContext());
                                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                                ImageLoader.getInstance().displayImage(pager1.get(position).getThumbnail(), itemView);
                                itemView.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        // Passes the carousel item itself, bypassing the presenter
                                        // that row taps go through.
                                        navigateToNewsDetail(position, pager1.get(position));
                                    }
                                });
                                if (itemView.getParent() == null) {
                                    container.addView(itemView);
                                }
                                return itemView;
                            }

                            @Override
                            public int getCount() {
                                if (pager1 == null) {
                                    return 0;
                                }
                                return pager1.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return pager1.get(position).getTitle();
                            }

                            // POSITION_NONE tells ViewPager that every existing page is stale on
                            // notifyDataSetChanged, so all pages are created again from the
                            // current list.
                            @Override
                            public int getItemPosition(Object object) {
                                return POSITION_NONE;
                            }

                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                return arg0 == arg1;
                            }
                        };
                        // Stored for Handler message 1, which auto-advances this carousel only
                        // while the count is above 1.
                        advPageSize=mHeaderViewPagerAdapter.getCount();
                        mHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(final int position) {
                                // Selected positions are treated as one-based: only 1 to
                                // getCount() is accepted, the title comes from position-1, and the
                                // indicator shows the position itself. With three items, position
                                // 2 shows item 1's title and "2/3" and stores 2 for the timer.
                                if (position >= 1 && position <= mHeaderViewPagerAdapter.getCount()) {
                                    currentAdvPageSize=position;
                                    mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(position-1));
                                    mHeaderViewIndicator.setText((position ) + "/" + mHeaderViewPagerAdapter.getCount());
                                }
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        mHeaderViewPager.setAdapter(mHeaderViewPagerAdapter);
                        // With one item the indicator is hidden and swiping is turned off through
                        // setCanScroll(false). With more, the indicator starts at "1/N", for
                        // example "1/4", and the title below comes from item 0 because no page has
                        // been selected yet.
                        if (pager1.size() != 1) {
                            mHeaderViewIndicator.setVisibility(View.VISIBLE);
                            mHeaderViewIndicator.setText("1/" + mHeaderViewPagerAdapter.getCount());
                        }else{
                            mHeaderViewIndicator.setVisibility(View.GONE);
                            mHeaderViewPager.setCanScroll(false);

                        }
                        mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(0));
                    }

                }

                // Section 2 feeds the flash-news text carousel and is read with getContent rather
                // than getItem.
                if (data != null && data.size() >= 3 && !"3".equals(wohs)) {

                    // 快讯，轮动文字
                    bannerTextList = data.get(2).getContent();
                    if (bannerTextList != null && bannerTextList.size()>0) {
                        mHeaderViewPagerAdapter1 = new GetDataPagerAdapter<NewsListEntity>(bannerTextList) {
                            @Override
                            public void destroyItem(ViewGroup container, final int position, Object object) {
                                View itemView = (View) object;
                                if (itemView.getParent() != null) {
                                    container.removeView(itemView);
                                }
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, final int position) {
                                // getCount reports a very large count, so positions go far past
                                // the list size, and the modulo maps each one back to an item.
                                // With four items, position 10 shows item 2, and the click handler
                                // uses the same index.
                                final int index = position % bannerTextList.size();
                                // Each text page reuses the title-only row layout of word items.
                                View itemView = View.inflate(getContext(), R.layout.list_item6_news_list, null);

                                TextView mItemTitle = (TextView) itemView.findViewById(R.id.list_item_news_list_title);
                                mItemTitle.setText(bannerTextList.get(index).getTitle());

                                mItemTitle.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        navigateToNewsDetail(index, bannerTextList.get(index));
                                    }
                                });
                                // Every page is a newly inflated view with no parent, so it is
                                // added without the parent check the image carousels use.
                                container.addView(itemView);


                                return itemView;
                            }

                            @Override
                            public int getCount() {
                                if (bannerTextList != null) {
                                    // One million pages per item let the vertical pager keep
                                    // moving forward for a long time without reaching an end;
                                    // three items give 3,000,000. The product stays within int
                                    // range for up to 2,147 items.
                                    return bannerTextList.size() * 1000 * 1000;
                                } else {
                                    return 0;
                                }
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return bannerTextList.get(position).getTitle();
                            }

                            @Override
                            public int getItemPosition(Object object) {
                                return POSITION_NONE;
                            }

                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                return arg0 == arg1;
                            }
                        };
                        // With the inflated count, Handler message 2 keeps stepping one page at a
                        // time and goes back to page 1 only after reaching that count.
                        advPageSize1=mHeaderViewPagerAdapter1.getCount();
                        vertical_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(final int position) {
                                if (position >= 1 && position <= mHeaderViewPagerAdapter1.getCount()) {
                                    // Records the current page for the timer, so a manual swipe
                                    // also changes where the next automatic step starts.
                                    currentAdvPageSize1=position;
                                }

                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        vertical_viewpager.setAdapter(mHeaderViewPagerAdapter1);


                    }else{
                        // An empty or missing section 2 takes the text header out of the list.
                        // removeHeaderView returns false and changes nothing when the header was
                        // never added, as for categories other than "7".
                        mListView.removeHeaderView(mHeaderTextView);
                    }
                }
                // Section 3 supplies the second carousel. Its pages reuse the normal news row
                // layout, with thumbnail, title, counts and time.
                if (data != null && data.size() >= 4 && !"3".equals(wohs)) {
                    // 轮动新闻
                    final List<NewsListEntity> pager2 = data.get(3).getContent();
                    if (pager2 != null && pager2.size() >0) {
                        mHeaderViewPagerAdapter2 = new GetDataPagerAdapter<NewsListEntity>(pager2) {
                            @Override
                            public void destroyItem(ViewGroup container, final int position, Object object) {
                                View itemView = (View) object;
                                if (itemView.getParent() != null) {
                                    container.removeView(itemView);
                                }
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, final int position) {
                                View itemView = View.inflate(getContext(), R.layout.list_item2_news_list, null);
                                RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.list_item_news_list_top_layout);
                                ImageView mItemImage = (ImageView) itemView.findViewById(R.id.list_item_news_list_image);
                                TextView mItemTitle = (TextView) itemView.findViewById(R.id.list_item_news_list_title);
                                TextView newslistitem_time = (TextView) itemView.findViewById(R.id.newslistitem_time);
                                TextView newslistitem_square = (TextView) itemView.findViewById(R.id.newslistitem_square);


                                TextView newslistitem_comments = (TextView) itemView.findViewById(R.id.newslistitem_comments);
                                // The views count goes into the comments field and the square
                                // value into the square field, the same pairing the list rows use.
                                ImageLoader.getInstance().displayImage(pager2.get(position).getThumbnail(), mItemImage);
                                mItemTitle.setText(pager2.get(position).getTitle());
                                newslistitem_comments.setText(""+pager2.get(position).getViews());
                                newslistitem_square.setText(""+pager2.get(position).getSquare());
                                // Turns a timestamp in seconds into milliseconds for DateUtils by
                                // appending three zeros: "1234567890" becomes "1234567890000". The
                                // inner check matches only a 7-character input, which ends up with
                                // six zeros. A time Long.valueOf cannot parse is shown as
                                // received.
                                try {
                                    String date = pager2.get(position).getUpdateTime();
                                    date += "000";
                                    if (date.length() == 10) {
                                        date += "000";
                                    }
                                    String time = DateUtils.getSmartDate(Long.valueOf(date));
                                    newslistitem_time.setText(time);
                                } catch (Exception x) {
                                    newslistitem_time.setText(CommonUtils.isEmpty(pager2.get(position).getUpdateTime()) ? "" : pager2.get(position).getUpdateTime());
                                }

                                // Only the page's top layout is clickable, and a tap opens the
                                // item shown on that page.
                                rl.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        navigateToNewsDetail(position, pager2.get(position));
                                    }
                                });
                                container.addView(itemView);
                                return itemView;
                            }

                            @Override
                            public int getCount() {
                                return pager2.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return pager2.get(position).getTitle();
                            }

                            @Override
                            public int getItemPosition(Object object) {
                                return POSITION_NONE;
                            }

                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                return arg0 == arg1;
                            }
                        };
                        // Page count for Handler message 3, which advances this carousel every 4
                        // seconds while the count is above 1.
                        advPageSize2=mHeaderViewPagerAdapter2.getCount();
                        mHeaderViewPager2.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(final int position) {
                                if (position >= 1 && position <= mHeaderViewPagerAdapter2.getCount()) {
                                    currentAdvPageSize2=position;
                                }

                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        mHeaderViewPager2.setAdapter(mHeaderViewPagerAdapter2);
                    }else{
                        // With no items in section 3, the second carousel header is taken out of
                        // the list. This changes nothing outside category "7", where it was never
                        // added.
                        mListView.removeHeaderView(mHeaderView2);
                    }
                }

                // Section 4 supplies the third carousel: plain images cropped with CENTER_CROP,
                // unlike the stretched FIT_XY images of the first carousel.
                if (data != null && data.size() >= 5 && !"3".equals(wohs)) {
                    // 轮动图3
                    final List<NewsListEntity> pager3 = data.get(4).getContent();
                    if (pager3 != null && pager3.size()>0) {
                        mHeaderViewPagerAdapter3 = new GetDataPagerAdapter<NewsListEntity>(pager3) {
                            @Override
                            public void destroyItem(ViewGroup container, final int position, Object object) {
                                View itemView = (View) object;
                                if (itemView.getParent() != null) {
                                    container.removeView(itemView);
                                }
                            }

                            @Override
                            public Object instantiateItem(ViewGroup container, final int position) {
                                ImageView itemView = new ImageView(getContext());
                                itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoader.getInstance().displayImage(pager3.get(position).getThumbnail(), itemView);
                                itemView.setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        navigateToNewsDetail(position, pager3.get(position));
                                    }
                                });
                                if (itemView.getParent() == null) {
                                    container.addView(itemView);
                                }
                                return itemView;
                            }

                            @Override
                            public int getCount() {
                                return pager3.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                return pager3.get(position).getTitle();
                            }

                            @Override
                            public int getItemPosition(Object object) {
                                return POSITION_NONE;
                            }

                            @Override
                            public boolean isViewFromObject(View arg0, Object arg1) {
                                return arg0 == arg1;
                            }
                        };
                        // Page count for Handler message 4, which advances this carousel every 4.5
                        // seconds while the count is above 1.
                        advPageSize3=mHeaderViewPagerAdapter3.getCount();
                        mHeaderViewPager3.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(final int position) {
                                if (position >= 1 && position <= mHeaderViewPagerAdapter3.getCount()) {
                                    currentAdvPageSize3=position;
                                }

                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        mHeaderViewPager3.setAdapter(mHeaderViewPagerAdapter3);
                    }else{
                        // Takes the third carousel header out of the list when section 4 is empty.
                        mListView.removeHeaderView(mHeaderView3);
                    }
                }

            } else {
                // Reached when fewer than two sections arrive or wohs is "3". Styles "2" and "3"
                // show no image carousel, so its header is removed once the list has any headers.
                if (("2".equals(wohs)||"3".equals(wohs)) && mListView != null && mListView.getHeaderViewsCount()>0) {
                        mListView.removeHeaderView(mHeaderView);
                }


                // Section 0 replaces all rows. The header carousels keep whatever adapters they
                // already had.
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    mListViewAdapter.getDataList().addAll(newsListEntityList);
                    mListViewAdapter.notifyDataSetChanged();
                }
            }
            // More pages exist when the total exceeds the page just shown. totalPage 3 with
            // mCurrentPage 1 turns load-more on; totalPage 1 turns it off.
            if (mListView != null) {
                if (data.get(0).getTotalPage() > mCurrentPage) {
                    mListView.setCanLoadMore(true);
                } else {
                    mListView.setCanLoadMore(false);
                }
            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Appends one further page. The load-more footer is completed before the data check, so an
     * empty page still ends the loading state. In that case mCurrentPage is not advanced, and the
     * next onLoadMore asks for the same page again.
     */
    @Override
    public void addMoreListData(List<ResponseNewsListEntity> data) {
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }
        if (data == null || data.isEmpty() || data.get(0).getItem() == null) {
            return;
        }
        // Advanced only after a page with rows arrives. With totalPage 3, page 2 makes
        // mCurrentPage 2 and load-more stays on; page 3 makes it 3 and turns load-more off.
        mCurrentPage++;
        if (mListViewAdapter != null) {
            // New rows go at the end of the adapter list. Items that getVoiceNewsList accepts are
            // also appended to the shared voiceNewsList of BottomActivity.instance when that list
            // exists. The page list is cast to ArrayList, so the presenter must deliver one.
            mListViewAdapter.getDataList().addAll(data.get(0).getItem());
            mListViewAdapter.notifyDataSetChanged();
            //音频
            if(BottomActivity.instance.voiceNewsList!=null){
                BottomActivity.instance.voiceNewsList.addAll(getVoiceNewsList((ArrayList<NewsListEntity>) data.get(0).getItem()));
            }
        }
        if (data.get(0).getTotalPage() > mCurrentPage) {
            mListView.setCanLoadMore(true);
        } else {
            mListView.setCanLoadMore(false);
        }
    }

    /**
     * Left empty: loading shows through loading_ll in loadData and through the swipe spinner, and
     * refreshListData clears both.
     */
    @Override
    public void showLoading(String msg) {

    }

    /**
     * Left empty for the same reason as showLoading; refreshListData is what hides the loading
     * state.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Shows the retry panel and asks the parent container to run initNetIndicator. The cast
     * requires this fragment to be hosted inside a NewsContainerFragmentNew.
     */
    @Override
    public void showError(final String msg) {
        empty_ll.setVisibility(View.VISIBLE);
        ((NewsContainerFragmentNew)getParentFragment()).initNetIndicator();
    }

    /**
     * Shows only the retry panel, without notifying the parent.
     */
    @Override
    public void showException(String msg) {
        empty_ll.setVisibility(View.VISIBLE);
    }


    /**
     * 首页头部搜索
     */
    private void addHeadSearch() {
        // Inflated with the application context, like the other header views. measure(0, 0) passes
        // UNSPECIFIED specs for both dimensions, so the measured height is the layout's natural
        // height.
        mHeaderSearchView = View.inflate(getContext().getApplicationContext(), R.layout
                .news_search_item, null);
        searchRl = (RelativeLayout) mHeaderSearchView.findViewById(R.id.search_rl);
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        mHeaderSearchView.measure(0, 0);
        mHeaderSearchViewHeight = mHeaderSearchView.getMeasuredHeight();
        Log.i("newslistfragment", "height = " + mHeaderSearchViewHeight);
    }

    /**
     * 首页头部轮动图
     */
    private void addHeadBanner() {
        // Builds the image carousel header. The title gets a text size in pixels from a dimension
        // resource and a font loaded from the app's assets. The header is half the display width
        // tall, so a 1080-pixel-wide screen gives a 540-pixel header. AbsListView.LayoutParams are
        // needed because the view becomes a ListView header.
        mHeaderView = View.inflate(getContext().getApplicationContext(), R.layout
                .news_list_header_view, null);
        mHeaderViewPager = (CycleViewPager) mHeaderView.findViewById(R.id.news_list_header_view_pager);

        mHeaderViewIndicator = (TextView) mHeaderView.findViewById(R.id.news_list_header_view_indicator);
        mHeaderViewIndicatorLayout = (LinearLayout) mHeaderView.findViewById(R.id.news_list_header_view_indicator_layout);
        mHeaderViewTitle = (TextView) mHeaderView.findViewById(R.id.news_list_header_view_title);
        mHeaderViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.big_small_text));
        mHeaderViewTitle.setTypeface(Typeface.createFromAsset(mHeaderView.getContext().getAssets(), "fztyh_gbk.ttf"));

        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getDisplayWidth(getContext()) / 2));

    }

    /**
     * Builds the flash-news header at a fixed 86 dp height. Both the left icon and the "more" area
     * open KuaiXunTimeLineActivity. The vertical pager inside gets its adapter later, in
     * refreshListData.
     */
    private void addHeadBannerText() {

        mHeaderTextView = View.inflate(getContext().getApplicationContext(), R.layout
                .news_list_header_text, null);
        vertical_viewpager = (VerticalViewPager)mHeaderTextView.findViewById(R.id.vertical_viewpager);
        mHeaderTextView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(86)));

        RelativeLayout more_layout = (RelativeLayout) mHeaderTextView.findViewById(R.id.more_layout);

        ImageView flash_news = (ImageView) mHeaderTextView.findViewById(R.id.flash_left_default_icon);
        flash_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KuaiXunTimeLineActivity.class);
                startActivity(intent);
            }
        });
        more_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KuaiXunTimeLineActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 首页头部轮转图
     */
    private void addHeadBanner2() {
        // Builds the second carousel header at a fixed 116 dp height; refreshListData fills its
        // pager from response section 3.
        mHeaderView2 = View.inflate(getContext().getApplicationContext(), R.layout
                .news_list_header_view2, null);
        mHeaderViewPager2 = (CycleViewPager) mHeaderView2.findViewById(R.id.news_list_header_view_pager);

        mHeaderView2.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(116)));

    }

    /**
     * 首页头部轮转图
     */
    private void addHeadBanner3() {
        // Builds the third carousel header at a fixed 90 dp height; refreshListData fills its
        // pager from response section 4.
        mHeaderView3 = View.inflate(getContext().getApplicationContext(), R.layout
                .news_list_header_view3, null);
        mHeaderViewPager3= (CycleViewPager) mHeaderView3.findViewById(R.id.news_list_header_view_pager);

        mHeaderView3.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPxInt(90)));

    }

    /**
     * One-time setup called from initData before the first request. It builds all four header
     * views and creates the adapter with its type mapping and view holder factory. It then
     * attaches the headers, the adapter and the listeners, and for category "7" starts the
     * carousel timers. refreshListData depends on the pagers created here.
     */
    private void initViewsAndEvents() {
        // 添加头部轮播图控件
        addHeadBanner();
        addHeadBannerText();
        addHeadBanner2();
        addHeadBanner3();
        // Row types are decided in a fixed order: a commentsUrl containing "type=adv" comes first,
        // then a non-empty videoUrl, then newsType slide, zt, dt, word and ct, and DOC for
        // everything else. An item with both "type=adv" and a video URL is therefore an ADV row.
        mListViewAdapter = new ListViewDataAdapter<NewsListEntity>() {
            @Override
            public int getItemViewType(int position) {
                // position indexes the data list alone. ListView wraps this adapter when headers
                // are present and subtracts them before calling it.
                NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(position);
                if (newsListEntity.getCommentsUrl() != null && newsListEntity.getCommentsUrl().contains("type=adv")) {
                    return ITEM_VIEW_TYPE_ADV;
                } else if (!CommonUtils.isEmpty(newsListEntity.getVideoUrl())) {
                    return ITEM_VIEW_TYPE_VIDEO;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_SLIDE.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_SLIDE;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_ZT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_ZT;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_DT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_DT;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_WORD.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_WORD;
                }
                else if (newsListEntity.getNewsType() != null && NEWS_TYPE_CT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_ADV;
                }
                return ITEM_VIEW_TYPE_DOC;
            }

            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }
        };
        // Chooses the row view holder. Styles "3", "2" and "1" ignore item types and give every
        // row the video, Q&A or image-text layout, and any other style switches on the row type.
        // wohs.equals throws when the style is null.
        ViewHolderCreator viewHolderCreator = new ViewHolderCreator<NewsListEntity>() {
            @Override
            public ViewHolderBase<NewsListEntity> createViewHolder(int viewType) {
                ViewHolderBase<NewsListEntity> viewHolder = null;
                if(wohs.equals("3")) {
                    viewHolder = new ViewHolderBase<NewsListEntity>() {
                        private TextView mItemTitle;
                        private TextView newslistitem_time;
                        private TextView newslistitem_comments;
                        private TextView newslistitem_square;
                        private ImageView newslistitem_types;
                        private ImageView lock_iv;
                        private LinearLayout statistics_ll;
                        private ZQVideoPlayerStandard jzVideoPlayer;
                        private ImageView bgImage;
                        private LinearLayout mZjTag;
                        @Override
                        public View createView(LayoutInflater layoutInflater) {
                            View view = layoutInflater.inflate(R.layout.newvideolistdetail, null);
                            mItemTitle = (TextView) view.findViewById(R.id.video_list_item_news_list_title);
                            newslistitem_time = (TextView) view.findViewById(R.id.video_newslistitem_time);
                            newslistitem_comments = (TextView) view.findViewById(R.id.video_newslistitem_comments);
                            newslistitem_types = (ImageView) view.findViewById(R.id.video_newslistitem_types);
                            lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                            newslistitem_square = (TextView) view.findViewById(R.id.video_newslistitem_square);
                            statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                            jzVideoPlayer = ButterKnife.findById(view, R.id.videoplayer);

                            bgImage = (ImageView) view.findViewById(R.id.video_img_bg);
                            mZjTag = ButterKnife.findById(view, R.id.video_item_tag);

                            return view;
                        }


                        // Binds a video-list row. The title turns grey once the item id is marked
                        // read in preferences, and the time is formatted from seconds. The
                        // statistics strip shows when "showStatistics" is set. The row shows
                        // either a static image or the video player, depending on whether the item
                        // has a video URL.
                        @Override
                        public void showData(final int position, NewsListEntity itemData) {
                            if (itemData != null) {
                                String type = itemData.getType();
                                if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                    mItemTitle.setText("" + itemData.getTitle());
                                    // onItemClick stores true under the item's id after a tap, so
                                    // visited rows show grey titles. Every other row is reset to
                                    // black because row views are recycled.
                                    if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                        mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                    }else {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    mItemTitle.setText("");
                                }
                                // Uses the same seconds-to-milliseconds conversion as the second
                                // carousel. An unparsable value is shown as the raw string, and an
                                // empty one clears the field.
                                if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                    try {
                                        String date = itemData.getUpdateTime();
                                        date += "000";
                                        if (date.length() == 10) {
                                            date += "000";
                                        }
                                        String time = DateUtils.getSmartDate(Long.valueOf(date));
                                        newslistitem_time.setText("" + time);
                                    } catch (Exception x) {
                                        newslistitem_time.setText("" + itemData.getUpdateTime());
                                    }
                                } else {
                                    newslistitem_time.setText("");
                                }


                                // INVISIBLE rather than GONE keeps the strip's space, so rows are
                                // the same height with statistics on or off.
                                if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                    //是否激活状态来显示统计数据
                                    statistics_ll.setVisibility(View.VISIBLE);
                                }else {
                                    statistics_ll.setVisibility(View.INVISIBLE);
                                }




                                // A missing square value shows "0" instead of the previous row's
                                // value.
                                if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                    newslistitem_square.setText(itemData.getSquare());
                                } else {
                                    newslistitem_square.setText("0");
                                }

                                // Without a video URL the player is hidden, and the background
                                // image shows the thumbnail or the default drawable. With one, the
                                // player's thumbnail uses the poster first, then the thumbnail,
                                // then the default.
                                if (CommonUtils.isEmpty(itemData.getVideoUrl())) {

                                    jzVideoPlayer.setVisibility(View.GONE);
                                    bgImage.setVisibility(View.VISIBLE);
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), bgImage);
                                    } else {
                                        bgImage.setImageResource(R.drawable.item_default);
                                    }

                                } else {
                                    if (!CommonUtils.isEmpty(itemData.getVideoPoster())) {
                                        ImageLoader.getInstance().displayImage(itemData.getVideoPoster(), jzVideoPlayer.thumbImageView);
                                    } else if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), jzVideoPlayer.thumbImageView);
                                    } else {
                                        jzVideoPlayer.thumbImageView.setImageResource(R.drawable.item_default);
                                    }

                                    jzVideoPlayer.setUp(itemData.getVideoUrl(), 1, "");



                                }
                            }
                        }
                    };
                }else if(wohs.equals("2")){

                    // Style "2" holder for Q&A rows, showing expert details, a background image
                    // and a strip of tag labels.
                    viewHolder = new ViewHolderBase<NewsListEntity>() {
                        private TextView mItemTitle;
                        private TextView newslistitem_time;
                        private TextView newslistitem_comments;
                        private TextView newslistitem_square;
                        private ImageView newslistitem_types;
                        private ImageView lock_iv;
                        private ImageView mImg_zjbg;
                        private CircleImageView mZjImg;
                        private TextView mZjName, mZjIntro;
                        private LinearLayout mZjTag;
                        private LinearLayout statistics_ll;

                        @Override
                        public View createView(LayoutInflater layoutInflater) {
                            View view = layoutInflater.inflate(R.layout.list_item_answer_list, null);
                            mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                            newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                            newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                            newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                            lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                            newslistitem_square = (TextView) view.findViewById(R.id.newslistitem_square);
                            statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                            mImg_zjbg = ButterKnife.findById(view, R.id.img_zjbg);
                            mZjImg = ButterKnife.findById(view, R.id.zjImg);
                            mZjName = ButterKnife.findById(view, R.id.zjName);
                            mZjIntro = ButterKnife.findById(view, R.id.zjIntro);
                            mZjTag = ButterKnife.findById(view, R.id.item_tag);
                            return view;
                        }

                        // @TargetApi marks the API 16 setBackground calls below.
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void showData(final int position, NewsListEntity itemData) {
                            if (itemData != null) {
                                String type = itemData.getType();
                                // Expert views are made visible on every bind because type "1"
                                // rows hide them and row views are recycled.
                                mZjImg.setVisibility(View.VISIBLE);
                                mZjName.setVisibility(View.VISIBLE);
                                mZjIntro.setVisibility(View.VISIBLE);
                                if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                    mItemTitle.setText("" + itemData.getTitle());
                                    if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                        mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                    }else {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    mItemTitle.setText("");
                                }

                                if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                    //是否激活状态来显示统计数据
                                    statistics_ll.setVisibility(View.VISIBLE);
                                }else {
                                    statistics_ll.setVisibility(View.INVISIBLE);
                                }


                                if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                    newslistitem_square.setText(itemData.getSquare());
                                } else {
                                    newslistitem_square.setText("0");
                                }


                                // Views and square values are shown as received; an empty value
                                // shows "0".
                                if (!CommonUtils.isEmpty(itemData.getViews())) {
                                    newslistitem_comments.setText(itemData.getViews());

                                } else {
                                    newslistitem_comments.setText("0");
                                }

                                if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                    try {
                                        String date = itemData.getUpdateTime();
                                        date += "000";
                                        if (date.length() == 10) {
                                            date += "000";
                                        }
                                        String time = DateUtils.getSmartDate(Long.valueOf(date));
                                        newslistitem_time.setText("" + time);
                                    } catch (Exception x) {
                                        newslistitem_time.setText("" + itemData.getUpdateTime());
                                    }
                                } else {
                                    newslistitem_time.setText("");
                                }

                                //专家显示

                                if (!CommonUtils.isEmpty(itemData.getZhuanjia_img())) {
                                    ImageLoader.getInstance().displayImage(itemData.getZhuanjia_img(), mZjImg);
                                }
                                if (!CommonUtils.isEmpty(itemData.getZhuanjia_name())) {
                                    mZjName.setText("" + itemData.getZhuanjia_name());
                                } else {
                                    mZjName.setText("");
                                }

                                if (!CommonUtils.isEmpty(itemData.getZhuanjia_touxian())) {
                                    mZjIntro.setText("" + itemData.getZhuanjia_touxian());
                                } else {
                                    mZjIntro.setText("");
                                }

                                // An item without a background image gets the default drawable, so
                                // a recycled row does not keep the last background.
                                if (!CommonUtils.isEmpty(itemData.getBackground_img())) {
                                    ImageLoader.getInstance().displayImage(itemData.getBackground_img(), mImg_zjbg);
                                } else {
                                    mImg_zjbg.setImageResource(R.drawable.item_default);
                                }

                                // The tag strip is cleared first so a recycled row does not keep
                                // the labels of the item it showed before.
                                mZjTag.removeAllViews();

                                // Type "1" rows are shown as topics: the expert views are hidden
                                // and a single topic label replaces the tags.
                                if (type != null && "1".equals(type)) {
                                    mZjImg.setVisibility(View.GONE);
                                    mZjName.setVisibility(View.GONE);
                                    mZjIntro.setVisibility(View.GONE);
                                    TextView textView = new TextView(getContext());
                                    textView.setText("专题");
                                    textView.setGravity(Gravity.CENTER);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.MATCH_PARENT);
                                    // The right margin of 40 is in pixels and separates
                                    // consecutive labels.
                                    lp.setMargins(0, 0, 40, 0);
                                    textView.setLayoutParams(lp);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    textView.setBackground(getResources().getDrawable(R.drawable.bg_topic));
                                    mZjTag.addView(textView);
                                } else {

                                    if (itemData.getCategory() != null && itemData.getCategory().size()>0) {
                                        // One label is created per category tag, in list order.
                                        for (final TagInfo tagInfo : itemData.getCategory()) {
                                            TextView textView = new TextView(getContext());
                                            // The label opens the tag screen with the tag's id and
                                            // url on ACTION_DOWN. It returns true for every event,
                                            // so it consumes the touch instead of passing it on to
                                            // the row.
                                            textView.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("id", tagInfo.getId());
                                                        bundle.putString("url", tagInfo.getUrl());
                                                        Intent intent = new Intent(getActivity(), AskBarTagActivity.class);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }

                                                    return true;
                                                }

                                            });
                                            textView.setText(tagInfo.getName());
                                            textView.setGravity(Gravity.CENTER);
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                                    LinearLayout.LayoutParams.MATCH_PARENT);
                                            lp.setMargins(0, 0, 40, 0);
                                            textView.setLayoutParams(lp);
                                            textView.setTextColor(getResources().getColor(R.color.white));
                                            textView.setBackground(getResources().getDrawable(R.drawable.bg_category));

                                            mZjTag.addView(textView);
                                        }
                                    }
                                }

                                // newsFlag picks the marker icon: "99" gives flag_01, and "1" to
                                // "9" give flag_02 to flag_10. Any other non-null value hides the
                                // marker and shows lock_iv. With a null newsFlag, both icons keep
                                // the visibility left by the item bound before.
                                if(itemData.getNewsFlag()!=null){
                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    };



                }else if(wohs.equals("1")){

                    // Style "1" holder: the image-text layout for every row, with an optional
                    // thumbnail.
                    viewHolder = new ViewHolderBase<NewsListEntity>() {
                        private TextView mItemTitle;
                        private TextView newslistitem_time;
                        private ImageView mItemImage;
                        private TextView newslistitem_comments;
                        private ImageView lock_iv;
                        private TextView newslistitem_square;
                        private ImageView newslistitem_types;
                        private LinearLayout statistics_ll;

                        @Override
                        public View createView(LayoutInflater layoutInflater) {
                            View view = layoutInflater.inflate(R.layout.list_item3_news_list, null);
                            mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                            mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                            lock_iv= (ImageView) view.findViewById(R.id.lock_iv);
                            newslistitem_time= (TextView) view.findViewById(R.id.newslistitem_time);
                            newslistitem_comments= (TextView) view.findViewById(R.id.newslistitem_comments);
                            newslistitem_types= (ImageView) view.findViewById(R.id.newslistitem_types);
                            newslistitem_square= (TextView) view.findViewById(R.id.newslistitem_square);
                            statistics_ll= (LinearLayout) view.findViewById(R.id.statistics_ll);
                            return view;
                        }

                        @Override
                        public void showData(final int position, NewsListEntity itemData) {
                            if (itemData != null) {


                                if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                    mItemTitle.setText("" + itemData.getTitle());
                                    if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                        mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                    }else {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    mItemTitle.setText("");
                                }

                                if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                    //是否激活状态来显示统计数据
                                    statistics_ll.setVisibility(View.VISIBLE);
                                }else {
                                    statistics_ll.setVisibility(View.INVISIBLE);
                                }



                                if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                    newslistitem_square.setText(itemData.getSquare());
                                } else {
                                    newslistitem_square.setText("0");
                                }

                                if (!CommonUtils.isEmpty(itemData.getViews())) {
                                    newslistitem_comments.setText(itemData.getViews());

                                } else {
                                    newslistitem_comments.setText("0");
                                }

                                if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                    try {
                                        String date = itemData.getUpdateTime();
                                        date += "000";
                                        if (date.length() == 10) {
                                            date += "000";
                                        }
                                        String time = DateUtils.getSmartDate(Long.valueOf(date));
                                        newslistitem_time.setText("" + time);
                                    } catch (Exception x) {
                                        newslistitem_time.setText("" + itemData.getUpdateTime());
                                    }
                                } else {
                                    newslistitem_time.setText("");
                                }

                                // Style "1" rows must carry a commentsUrl, because contains is
                                // called on it directly. "type=tg" gives flag_07, and "type=zt" or
                                // "specialid=" gives flag_06. The newsFlag block below runs
                                // afterwards and sets both icons again whenever newsFlag is
                                // non-null.
                                if(itemData.getCommentsUrl().contains("type=tg")){
                                    newslistitem_types.setImageResource(R.drawable.flag_07);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                    lock_iv.setVisibility(View.GONE);
                                }else if(itemData.getCommentsUrl().contains("type=zt")||itemData.getCommentsUrl().contains("specialid=")){
                                    newslistitem_types.setImageResource(R.drawable.flag_06);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                    lock_iv.setVisibility(View.GONE);
                                }else{
                                    newslistitem_types.setVisibility(View.GONE);
                                    lock_iv.setVisibility(View.VISIBLE);
                                }

                                // The thumbnail view is set to GONE when the item has none, and
                                // shown again when a recycled row gets an item with one.
                                if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                    mItemImage.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                }else{
                                    mItemImage.setVisibility(View.GONE);
                                }

                                if(itemData.getNewsFlag()!=null){
                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        }
                    };

                }else{


                    // The int the creator receives is passed to getItemViewType, which reads it as
                    // a data-list index and returns that row's type.
                    switch (mListViewAdapter.getItemViewType(viewType)) {
                        //精彩文字
                    case ITEM_VIEW_TYPE_WORD:
                        // Word rows show only a title and an optional marker icon.
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView newslistitem_types;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item6_news_list, null);
                                mItemTitle = ButterKnife.findById(view, R.id.list_item_news_list_title);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        }else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                }

                                // 该布局可能没有标记图标
                                if (newslistitem_types == null) {
                                    return;
                                }
                                // Unlike the style branches, this map also turns newsFlag "10"
                                // into flag_11. The null check on itemData closes before this
                                // block, so itemData and its newsFlag must both be non-null here.
                                if(itemData.getNewsFlag().equals("99")){
                                    newslistitem_types.setImageResource(R.drawable.flag_01);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("1")){
                                    newslistitem_types.setImageResource(R.drawable.flag_02);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("2")){
                                    newslistitem_types.setImageResource(R.drawable.flag_03);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("3")){
                                    newslistitem_types.setImageResource(R.drawable.flag_04);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("4")){
                                    newslistitem_types.setImageResource(R.drawable.flag_05);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("5")){
                                    newslistitem_types.setImageResource(R.drawable.flag_06);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("6")){
                                    newslistitem_types.setImageResource(R.drawable.flag_07);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("7")){
                                    newslistitem_types.setImageResource(R.drawable.flag_08);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("8")){
                                    newslistitem_types.setImageResource(R.drawable.flag_09);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("9")){
                                    newslistitem_types.setImageResource(R.drawable.flag_10);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if(itemData.getNewsFlag().equals("10")){
                                    newslistitem_types.setImageResource(R.drawable.flag_11);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else{
                                    newslistitem_types.setVisibility(View.GONE);
                                }

                            }
                        };
                        break;
                    // 调查
                    case ITEM_VIEW_TYPE_DT:
                        // Survey rows show title, thumbnail, counts, time and marker icons in the
                        // survey layout.
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            private ImageView lock_iv;
                            private TextView newslistitem_square;
                            private ImageView newslistitem_types;
                            private LinearLayout statistics_ll;
                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item5_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time= (TextView) view.findViewById(R.id.newslistitem_time);
                                lock_iv= (ImageView) view.findViewById(R.id.lock_iv);
                                newslistitem_comments= (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types= (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square= (TextView) view.findViewById(R.id.newslistitem_square);

                                statistics_ll= (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        }else {
                                            // Unread survey titles are white, not the black the
                                            // other row types use.
                                            mItemTitle.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                    if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                        //是否激活状态来显示统计数据
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    }else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }



                                    if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                        newslistitem_square.setText(itemData.getSquare());
                                    } else {
                                        newslistitem_square.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());

                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String date = itemData.getUpdateTime();
                                            date += "000";
                                            if (date.length() == 10) {
                                                date += "000";
                                            }
                                            String time = DateUtils.getSmartDate(Long.valueOf(date));
                                            newslistitem_time.setText("" + time);
                                        } catch (Exception x) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // commentsUrl is null-checked here. "type=tg" gives flag_07,
                                    // "type=zt" or "specialid=" gives flag_06, and otherwise the
                                    // marker is hidden. The newsFlag block below then sets both
                                    // icons again in every branch, so it decides what is finally
                                    // shown.
                                    String commentsUrl=itemData.getCommentsUrl();
                                    if(commentsUrl!=null&&commentsUrl.contains("type=tg")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    }else if(commentsUrl!=null&&(commentsUrl.contains("type=zt")||commentsUrl.contains("specialid="))){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        // Survey thumbnails load through Glide bound to the
                                        // activity, while the other rows use the shared
                                        // ImageLoader instance.
                                        Glide.with(getActivity()).load(itemData.getThumbnail()).into(mItemImage);
                                    }else{
                                        mItemImage.setVisibility(View.GONE);
                                    }

                                    // newsFlag must be non-null here, because equals is called on
                                    // it directly.
                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("10")){
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // 专题
                    case ITEM_VIEW_TYPE_ZT:

                        // Topic rows have the same fields as survey rows but use the topic layout
                        // and black unread titles.
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;


                            private TextView newslistitem_comments;
                            private ImageView lock_iv;
                            private TextView newslistitem_square;
                            private ImageView newslistitem_types;
                            private LinearLayout statistics_ll;
                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item4_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                lock_iv=(ImageView) view.findViewById(R.id.lock_iv);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time= (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments= (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types= (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square= (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll= (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        }else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }

                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                        //是否激活状态来显示统计数据
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    }else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                        newslistitem_square.setText(itemData.getSquare());
                                    } else {
                                        newslistitem_square.setText("0");
                                    }


                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());

                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String date = itemData.getUpdateTime();
                                            date += "000";
                                            if (date.length() == 10) {
                                                date += "000";
                                            }
                                            String time = DateUtils.getSmartDate(Long.valueOf(date));
                                            newslistitem_time.setText("" + time);
                                        } catch (Exception x) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // As in survey rows, this marker choice is overwritten by the
                                    // newsFlag block below.
                                    String commentsUrl=itemData.getCommentsUrl();
                                    if(commentsUrl!=null&&commentsUrl.contains("type=tg")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    }else if(commentsUrl!=null&&(commentsUrl.contains("type=zt")||commentsUrl.contains("specialid="))){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                     }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    }else{
                                        mItemImage.setVisibility(View.GONE);
                                    }

                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("10")){
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }



                                }
                            }
                        };
                        break;
                    // 广告
                    case ITEM_VIEW_TYPE_ADV:
                        // Advertisement rows, also used for newsType "ct", show only the image,
                        // the views count and the time, with no title.
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item_news_adv, null);
                                mItemImage = ButterKnife.findById(view, R.id.list_item_news_list_image);
                                newslistitem_time= ButterKnife.findById(view,R.id.newslistitem_time);
                                newslistitem_comments= ButterKnife.findById(view,R.id.newslistitem_comments);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {

                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());

                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String date = itemData.getUpdateTime();
                                            date += "000";
                                            if (date.length() == 10) {
                                                date += "000";
                                            }
                                            String time = DateUtils.getSmartDate(Long.valueOf(date));
                                            newslistitem_time.setText("" + time);
                                        } catch (Exception x) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        // CENTER_CROP is set on every bind, so the ad image fills
                                        // its frame by cropping.
                                        mItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    }else{
                                        mItemImage.setVisibility(View.GONE);
                                    }

                                }
                            }
                        };
                        break;
                    // Video rows embed the player. The type is chosen for any row with a non-empty
                    // videoUrl unless its commentsUrl marks it as an ad.
                    case ITEM_VIEW_TYPE_VIDEO:
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            private TextView newslistitem_square;
                            private ImageView lock_iv;
                            private ImageView newslistitem_types;
                            private ZQVideoPlayerStandard jzVideoPlayer;

                            private LinearLayout statistics_ll;
                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item_video, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                jzVideoPlayer = (ZQVideoPlayerStandard) view.findViewById(R.id.videoplayer);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                lock_iv= (ImageView) view.findViewById(R.id.lock_iv);
                                newslistitem_comments= (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types= (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square= (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll= (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        }else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                    if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                        //是否激活状态来显示统计数据
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    }else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }


                                    if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                        newslistitem_square.setText(itemData.getSquare());
                                    } else {
                                        newslistitem_square.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());

                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String date = itemData.getUpdateTime();
                                            date += "000";
                                            if (date.length() == 10) {
                                                date += "000";
                                            }
                                            String time = DateUtils.getSmartDate(Long.valueOf(date));
                                            newslistitem_time.setText("" + time);
                                        } catch (Exception x) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    String commentsUrl=itemData.getCommentsUrl();
                                    if(commentsUrl!=null&&commentsUrl.contains("type=tg")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);

                                    }else if(commentsUrl!=null&&(commentsUrl.contains("type=zt")||commentsUrl.contains("specialid="))){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);

                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                    }
                                    // FIT_CENTER keeps the whole poster visible inside the player
                                    // frame.
                                    jzVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    if (!CommonUtils.isEmpty(itemData.getVideoPoster())) {
                                        ImageLoader.getInstance().displayImage(itemData.getVideoPoster(), jzVideoPlayer.thumbImageView);
                                    } else if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), jzVideoPlayer.thumbImageView);
                                    } else {
                                        jzVideoPlayer.thumbImageView.setImageResource(R.drawable.item_default);
                                    }
                                    jzVideoPlayer.setUp(itemData.getVideoUrl(), 1, "");

                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("10")){
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // 幻灯片
                    case ITEM_VIEW_TYPE_SLIDE:
                        // Slide rows show a title over up to three images from the item's image
                        // list.
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageContainerLayout mItemImageContainerLayout;

                            private TextView newslistitem_time;
                            private TextView newslistitem_square;
                            private TextView newslistitem_comments;
                            private ImageView newslistitem_types;
                            private ImageView lock_iv;
                            private LinearLayout statistics_ll;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_slide_title);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                lock_iv=(ImageView) view.findViewById(R.id.lock_iv);
                                mItemImageContainerLayout = (ImageContainerLayout) view.findViewById(R.id.list_item_news_list_slide_image_container);

                                newslistitem_time= (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments= (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_square= (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll= (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {

                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        }else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    if (itemData.getImages() != null && !itemData.getImages().isEmpty()) {
                                        mItemImageContainerLayout.setVisibility(View.VISIBLE);
                                        // At most three images go to the container, so an item
                                        // with five images shows its first three. subList returns
                                        // a view of the item's own list, not a copy.
                                        if (itemData.getImages().size() > 3) {
                                            mItemImageContainerLayout.refreshContent(itemData.getImages().subList(0, 3));
                                        } else {
                                            mItemImageContainerLayout.refreshContent(itemData.getImages());
                                        }
                                    } else {
                                        mItemImageContainerLayout.setVisibility(View.GONE);
                                    }

                                    if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                        //是否激活状态来显示统计数据
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    }else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }



                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());

                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                        newslistitem_square.setText(itemData.getSquare());
                                    } else {
                                        newslistitem_square.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String date = itemData.getUpdateTime();
                                            date += "000";
                                            if (date.length() == 10) {
                                                date += "000";
                                            }
                                            String time = DateUtils.getSmartDate(Long.valueOf(date));
                                            newslistitem_time.setText("" + time);
                                        } catch (Exception x) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("10")){
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // Normal news rows: title, optional thumbnail, counts, time and marker icons.
                    // This holder covers every item no other rule claims.
                    case ITEM_VIEW_TYPE_DOC:
                        viewHolder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private TextView newslistitem_time;
                            private ImageView mItemImage;
                            private TextView newslistitem_comments;
                            private ImageView lock_iv;
                            private TextView newslistitem_square;
                            private ImageView newslistitem_types;
                            private LinearLayout statistics_ll;
                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time= (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments= (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types= (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square= (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll= (LinearLayout) view.findViewById(R.id.statistics_ll);
                                lock_iv= (ImageView) view.findViewById(R.id.lock_iv);
                                return view;
                            }

                            @Override
                            public void showData(final int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if(PreferencesUtils.getBoolean(getContext(),itemData.getId(),false)){
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        }else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                    if(PreferencesUtils.getBoolean(getContext(),"showStatistics",false)){
                                        //是否激活状态来显示统计数据
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    }else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }
                                    if (!CommonUtils.isEmpty(itemData.getSquare())) {
                                        newslistitem_square.setText(itemData.getSquare());
                                    } else {
                                        newslistitem_square.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());

                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String date = itemData.getUpdateTime();
                                            date += "000";
                                            if (date.length() == 10) {
                                                date += "000";
                                            }
                                            String time = DateUtils.getSmartDate(Long.valueOf(date));
                                            newslistitem_time.setText("" + time);
                                        } catch (Exception x) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // Unlike the other row types, this commentsUrl check also
                                    // toggles lock_iv for the topic marker and the plain case.
                                    String commentsUrl=itemData.getCommentsUrl();
                                    if(commentsUrl!=null&&commentsUrl.contains("type=tg")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    }else if(commentsUrl!=null&&(commentsUrl.contains("type=zt")||commentsUrl.contains("specialid="))){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        lock_iv.setVisibility(View.VISIBLE);
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    }else{
                                        mItemImage.setVisibility(View.GONE);
                                    }

                                    // This map stops at "9": a newsFlag of "10" falls to the last
                                    // branch and shows lock_iv instead of a marker.
                                    if(itemData.getNewsFlag().equals("99")){
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("1")){
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("2")){
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("3")){
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("4")){
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("5")){
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("6")){
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("7")){
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("8")){
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else if(itemData.getNewsFlag().equals("9")){
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }else{
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }


                            }
                        };
                        break;
                    default:
                        viewHolder = null;
                        break;
                   }
                }
                return viewHolder;
            }
        };
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        // Headers are attached only to a list that has none, and before setAdapter, which older
        // Android releases require for header views. The order is fixed: the image carousel first,
        // then for category "7" the text carousel and the second and third carousels.
        if (mListView.getHeaderViewsCount() == 0) {
            mListView.addHeaderView(mHeaderView);

            if("7".equals(mCatid)) {
                mListView.addHeaderView(mHeaderTextView);
                mListView.addHeaderView(mHeaderView2);
                mListView.addHeaderView(mHeaderView3);
            }

        }
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(NewsListFragmentNew.this);
        mListView.setOnLoadMoreListener(NewsListFragmentNew.this);
        // Shows or hides the parent's top tag bar during a drag. ACTION_DOWN stores the start Y.
        // On ACTION_MOVE, a move of more than 30 pixels upward hides the bar and more than 30
        // downward shows it, as long as tagH is still zero. Returning false leaves the list to
        // scroll as usual.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mTouchY = event.getY();
                    if (parentFragment == null) {
                        parentFragment = getParentFragment();
                    }
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    float currentY = event.getY();
                    if (parentFragment != null && currentY - mTouchY < -30 && tagH == 0) {
                        tagH = ((NewsContainerFragmentNew) parentFragment).hideTopTagRl();
                    } else if (parentFragment != null && currentY - mTouchY > 30 && tagH == 0) {
                        tagH = ((NewsContainerFragmentNew) parentFragment).showTopTagRl();
                    }
                    // The reference moves with each event and is offset by tagH. Down at 500 and a
                    // move to 460 give -40, so the bar hides; if that returns 120, the reference
                    // becomes 580 and no further toggle happens while tagH is 120.
                    mTouchY = event.getY() + tagH;
                }
                if (action == MotionEvent.ACTION_UP) {
                    float currentY = event.getY();
                    // Resetting tagH lets the next gesture toggle the bar again.
                    tagH = 0;
                }
                return false;
            }

        });
        // Colors cycled by the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(NewsListFragmentNew.this);
        // Starts the four carousel loops after their first delays: message 1 after 5 s, messages 2
        // and 3 after 4 s, message 4 after 4.5 s. Each case re-posts itself only while its page
        // count is above 1. A loop whose tick finds the count still 0 or 1, as before the first
        // response arrives, stops and is not posted again.
        if (mCatid != null && mCatid.equals("7")) {
            handler.sendEmptyMessageDelayed(1, 5000);
            handler.sendEmptyMessageDelayed(2, 4000);
            handler.sendEmptyMessageDelayed(3, 4000);
            handler.sendEmptyMessageDelayed(4, 4500);
        }
    }

    /**
     * Drives the carousel loops, with one message code per carousel. Built with the no-argument
     * constructor, it uses the Looper of the thread that creates the fragment. onDestroyView
     * removes every pending message.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Moves to the next page, or jumps back to page 1 without animation once the
                // stored position reaches the count. With three pages the positions run 0, 1, 2,
                // 3, then back to 1. The stored position changes only through onPageSelected.
                case 1:
                    if(advPageSize>1) {
                        if(currentAdvPageSize>=advPageSize){
                            mHeaderViewPager.setCurrentItem(1,false);
                        }else{
                            mHeaderViewPager.setCurrentItem(currentAdvPageSize+1,true);
                        }
                        handler.sendEmptyMessageDelayed(1, 5000);
                    }
                    break;
                // Same stepping for the text carousel. With its count inflated a million times,
                // the jump back to page 1 is practically never reached.
                case 2:
                    if(advPageSize1>1) {
                        if(currentAdvPageSize1>=advPageSize1){
                            vertical_viewpager.setCurrentItem(1,false);
                        }else{
                            vertical_viewpager.setCurrentItem(currentAdvPageSize1+1,true);
                        }
                        handler.sendEmptyMessageDelayed(2, 4000);
                    }
                    break;
                // Same stepping for the second carousel, every 4 seconds.
                case 3:
                    if(advPageSize2>1) {
                        if(currentAdvPageSize2>=advPageSize2){
                            mHeaderViewPager2.setCurrentItem(1,false);
                        }else{
                            mHeaderViewPager2.setCurrentItem(currentAdvPageSize2+1,true);
                        }
                        handler.sendEmptyMessageDelayed(3, 4000);
                    }
                    break;
                // Same stepping for the third carousel, every 4.5 seconds.
                case 4:
                    if(advPageSize3>1) {
                        if(currentAdvPageSize3>=advPageSize3){
                            mHeaderViewPager3.setCurrentItem(1,false);
                        }else{
                            mHeaderViewPager3.setCurrentItem(currentAdvPageSize3+1,true);
                        }
                        handler.sendEmptyMessageDelayed(4, 4500);
                    }
                    break;
            }
        }
    };

    /**
     * Pull-to-refresh. It shows the top tag bar again if the parent is known, resets to page 1 and
     * asks the presenter directly, without the loading panel or the network check that loadData
     * uses. refreshListData stops the spinner when the response arrives.
     */
    @Override
    public void onRefresh() {
        if (parentFragment != null) {
            ((NewsContainerFragmentNew) parentFragment).showTopTagRl();
        }
        mCurrentPage = 1;
        mNewsListPresenter.loadListData(null, Constants.EVENT_REFRESH_DATA, mCatid, mCurrentPage, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // ListView positions count header views, so the header count is subtracted to get the
            // data index. With one header, a tap on position 3 selects data item 2.
            int start = position - mListView.getHeaderViewsCount();
            // Positions outside the data list, such as taps on header views, are ignored.
            if (start >= 0 && start < mListViewAdapter.getDataList().size()) {
                NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(start);
                // The presenter decides what to open. The read mark is then stored under the item
                // id, and notifyDataSetChanged redraws the row with a grey title.
                mNewsListPresenter.onItemClickListener(start, newsListEntity);
                PreferencesUtils.putBoolean(getContext(), newsListEntity.getId(), true);
                mListViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Last page position reported by each carousel's onPageSelected; the Handler steps on from it.
     */
    private int currentAdvPageSize;
    private int currentAdvPageSize1;
    private int currentAdvPageSize2;
    private int currentAdvPageSize3;

    /**
     * Page counts of the four carousels as returned by their adapters. Each stays zero until
     * refreshListData fills the matching section.
     */
    private int advPageSize;
    private int advPageSize1;
    private int advPageSize2;
    private int advPageSize3;

    @Override
    public void onLoadMore() {
        // The next page is requested; addMoreListData advances the page number when it arrives,
        // so it compares the total against the page just received.
        mNewsListPresenter.loadListData(null, Constants.EVENT_LOAD_MORE_DATA, mCatid, mCurrentPage + 1, true);
    }

    /**
     * Opens the screen for an item. Style "2" always opens a Q&A screen: the tag screen for type
     * "1" and the detail screen for any other type. Other styles branch on getType: "doc" items by
     * commentsUrl markers, "live" through loadLiveDetail and "slide" into the image gallery. Any
     * other type opens nothing. Outside style "2", getType must be non-null.
     */
    @Override
    public void navigateToNewsDetail(final int position, NewsListEntity newsListEntity) {
        if("2".equals(wohs)){
            String type = newsListEntity.getType();
            if (type != null && "1".equals(type)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", newsListEntity.getId());
                bundle.putString("url", newsListEntity.getUrl());
                Intent intent = new Intent(getContext(), AskBarTagActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", newsListEntity.getUrl());
                bundle.putString("id", newsListEntity.getId());
                Intent intent = new Intent(getContext(), AskBarDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else {
            if (newsListEntity.getType().equals("doc")) {
                // Ads, forwarded and topic links open NewsDetail2Activity with commentsUrl as its
                // URL, and "share=true" in that link adds the share flag. These markers are
                // checked before "specialid=" and "type=live", so a link with several markers
                // takes the first match.
                if (newsListEntity.getCommentsUrl().contains("type=adv") || newsListEntity.getCommentsUrl().contains("type=forward") || newsListEntity.getCommentsUrl().contains("type=zt")) {
                    Intent intent = new Intent(getContext(), NewsDetail2Activity.class);
                    intent.putExtra("title", newsListEntity.getTitle());
                    intent.putExtra("thumb", newsListEntity.getThumbnail());
                    intent.putExtra("url",newsListEntity.getCommentsUrl());
                    intent.putExtra("catid",mCatid);
                    intent.putExtra("description",newsListEntity.getDescription());
                    intent.putExtra("aid",newsListEntity.getId());
                    if(newsListEntity.getCommentsUrl().contains("share=true")){
                        intent.putExtra("share",true);
                    }
                    startActivity(intent);
                } else if (newsListEntity.getCommentsUrl().contains("specialid=")) {
                    // The special id is whatever follows the last "specialid=": "...&specialid=42"
                    // gives "42", which is appended to the server address from ServerAddress.of. A
                    // link ending in "specialid=" splits into a single part, because String.split
                    // drops trailing empty strings, so nothing opens.
                    String[] split = newsListEntity.getCommentsUrl().split("specialid=");
                    if (split != null && split.length>1) {
                        String url = ServerAddress.of("http://www3.portal.example/index.php?m=app&c=index&a=get_special_news&specialid=") + split[split.length - 1];
                        Intent intent = new Intent(getContext(), ZhuanTiActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", newsListEntity.getTitle());
                        intent.putExtra("img", newsListEntity.getThumbnail());
                        startActivity(intent);
                    }
                }else if(newsListEntity.getCommentsUrl().contains("type=live")){
                    loadLiveDetail(newsListEntity);
                } else {
                    // Remaining doc items open NewsDetailActivity with the link URL, the id, the
                    // thumbnail and the list of items eligible for audio playback. getLink must be
                    // non-null for these items.
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_TAG_URL", newsListEntity.getLink().getUrl());
                    bundle.putString("aid", newsListEntity.getId());
                    bundle.putString("thumnail",newsListEntity.getThumbnail());
                    // For category "7" the voice list starts with the text carousel items, then
                    // the second and third carousel items, followed by all list rows. The first
                    // image carousel's items are not included.
                    ArrayList<NewsListEntity> totalList = new ArrayList<>();
                    if ("7".equals(mCatid)) {
                        if(bannerTextList!=null&&bannerTextList.size()>0) {
                            totalList.addAll(bannerTextList);
                        }
                        if(mHeaderViewPagerAdapter2!=null&&mHeaderViewPagerAdapter2.getData()!=null) {
                            totalList.addAll(mHeaderViewPagerAdapter2.getData());
                        }
                        if(mHeaderViewPagerAdapter3!=null&&mHeaderViewPagerAdapter3.getData()!=null) {
                            totalList.addAll(mHeaderViewPagerAdapter3.getData());
                        }
                    }
                    totalList.addAll(mListViewAdapter.getDataList());
                    // Only doc items that would also reach this branch pass getVoiceNewsList.
                    bundle.putSerializable("voiceNewsList",getVoiceNewsList(totalList));
                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }else if(newsListEntity.getType().equals("live")){
                loadLiveDetail(newsListEntity);
            } else if (newsListEntity.getType().equals("slide")) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_ID", newsListEntity.getLink().getUrl());
                bundle.putString("thumnail",newsListEntity.getThumbnail());
                bundle.putString("aid", newsListEntity.getId());
                Intent intent = new Intent(getContext(), NewsImageGalleryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Fetches the live item's details from its commentsUrl with a Volley GsonRequest tagged
     * "loadLiveDetail". The listener runs on the main thread. For code 200 it copies the string
     * fields of the data map into a LiveDetailResult; for any other code it shows the data as a
     * toast.
     */
    private void loadLiveDetail(NewsListEntity newsListEntity){
        GsonRequest<JsonResult> gsonRequest = new GsonRequest<JsonResult>(
                newsListEntity.getCommentsUrl(),
                null,
                new TypeToken<JsonResult>(){}.getType(),
                new Response.Listener<JsonResult>() {
                    @Override
                    public void onResponse(JsonResult response) {
                        if(response.getCode()==200){
                            // The response data is cast to a map and each field to String. Each
                            // present value must be a JSON string, because Gson maps numbers to
                            // Double and the cast would throw.
                            Map<String, Object> stringObjectMap = (Map<String, Object>) response.getData();
                            LiveDetailResult liveDetailResult = new LiveDetailResult();
                            liveDetailResult.setId((String) stringObjectMap.get("id"));
                            liveDetailResult.setCatid((String) stringObjectMap.get("catid"));
                            liveDetailResult.setTitle((String) stringObjectMap.get("title"));
                            liveDetailResult.setThumb((String) stringObjectMap.get("thumb"));
                            liveDetailResult.setDescription((String) stringObjectMap.get("description"));
                            liveDetailResult.setContent((String) stringObjectMap.get("content"));
                            liveDetailResult.setUrl((String) stringObjectMap.get("url"));
                            liveDetailResult.setStatus((String) stringObjectMap.get("status"));
                            liveDetailResult.setBtime_gid((String) stringObjectMap.get("btime_gid"));
                            liveDetailResult.setOrient_type((String) stringObjectMap.get("orient_type"));
                            liveDetailResult.setLive_type((String) stringObjectMap.get("live_type"));
                            liveDetailResult.setRtmp((String) stringObjectMap.get("rtmp"));
                            liveDetailResult.getOrient_type();
                        }else{
                            // For a non-200 code getData is shown as text, so data must be
                            // non-null then.
                            ToastUtil.show(getActivity(),response.getData().toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // A failure cancels every queued request with the same tag, including
                        // other pending live-detail fetches.
                        VolleyHelper.getInstance().getRequestQueue().cancelAll("loadLiveDetail");
                    }
                });
        gsonRequest.setTag("loadLiveDetail");
        // Lets Volley answer from its cache when the same live item is tapped again.
        gsonRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);
    }

    /**
     * Redraws the visible rows from the current data without fetching, so values that showData
     * reads from preferences, such as read marks, show up.
     */
    public void refreshList(){
        if(mListViewAdapter!=null){
            mListViewAdapter.notifyDataSetChanged();
        }
        Log.i("newsListFragment","refreshList");
    }
    /**
     * Picks items for audio playback. It keeps doc items whose commentsUrl has none of the adv,
     * forward, zt, specialid or live markers, the same items navigateToNewsDetail sends to
     * NewsDetailActivity, and drops those whose url contains the string in the last condition.
     * Type, commentsUrl and url must all be non-null, because methods are called on each. The
     * input list is only read.
     */
    public ArrayList<NewsListEntity> getVoiceNewsList( ArrayList<NewsListEntity> mVoiceNewsList) {
        ArrayList<NewsListEntity> voiceList = new ArrayList<NewsListEntity>();

        for (NewsListEntity item : mVoiceNewsList) {
            if(item.getType().equals("doc")
                    && !item.getCommentsUrl().contains("type=adv")
                    && !item.getCommentsUrl().contains("type=forward")
                    && !item.getCommentsUrl().contains("type=zt")
                    && !item.getCommentsUrl().contains("specialid=")
                    && !item.getCommentsUrl().contains("type=live")
                    && !item.getUrl().contains("baiduVoice=2")){


                voiceList.add(item);
            }

        }
        return voiceList;
    }
}
