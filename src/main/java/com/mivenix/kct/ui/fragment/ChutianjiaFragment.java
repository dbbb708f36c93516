/*
 * Shows a scrolling news list with a horizontal strip of recommended subscriptions above it, and
 * opens detail, gallery, login and subscription screens from it. onCreateView inflates and wires
 * the layout, then onViewCreated calls initData, which builds the list adapter and header and
 * starts the first load. loadData creates a ChuTianJiaPresenterImpl with this fragment as its
 * NewsListView, and the presenter's results come back through refreshListData, addMoreListData and
 * the show* callbacks. mCurrentPage is shared by refresh, load-more and the checks that decide
 * whether more pages may be requested. Read state is kept per news id in preferences and decides
 * each title's colour.
 */
package com.mivenix.kct.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.bean.SubsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.impl.ChuTianJiaPresenterImpl;
import com.mivenix.kct.ui.activity.AllSubActivity;
import com.mivenix.kct.ui.activity.LoginActivity;
import com.mivenix.kct.ui.activity.MySubActivity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.NewsImageGalleryActivity;
import com.mivenix.kct.ui.activity.SubNewsListActivity;
import com.mivenix.kct.ui.adpter.MyRecAdapter;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.view.NewsListView;
import com.mivenix.kct.widgets.ImageContainerLayout;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Acts as the NewsListView for a ChuTianJiaPresenterImpl, and as the pull-to-refresh, row-click
 * and load-more listener for its own views. Because all four roles live on one object, every
 * callback reads and writes the same adapter, page counter and empty/loading views.
 */
public class ChutianjiaFragment extends Fragment implements NewsListView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        LoadMoreListView.OnLoadMoreListener {
    /**
     * Holds the news rows. getItemViewType and the holders read its data list, and refreshListData
     * replaces it while addMoreListData appends to it. It stays null until initViewsAndEvents
     * runs, which is why onItemClick and the result callbacks check it.
     */
    private ListViewDataAdapter<NewsListEntity> mListViewAdapter;
    /**
     * List that also carries the recommendation header. Its header count shifts every click
     * position, as worked through in onItemClick.
     */
    LoadMoreListView mListView;
    private XSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Row kinds returned by getItemViewType and switched on in createViewHolder. Each one picks
     * its own layout and holder class. The negative values and the positive DOC/ADV values only
     * have to differ from each other for the switch to choose correctly.
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    private static final int ITEM_VIEW_TYPE_ZT = -2;
    private static final int ITEM_VIEW_TYPE_DT = -3;
    private static final int ITEM_VIEW_TYPE_WORD = -4;
    private static final int ITEM_VIEW_TYPE_CT = -5;
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    private static final int ITEM_VIEW_TYPE_ADV = 2;
    /**
     * Reported to the list as the number of distinct row kinds it may recycle separately.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 6;

    /**
     * Compared case-insensitively with each entity's news type to choose the row kind.
     * NEWS_TYPE_DOC is not compared there: any type that matches none of the others already falls
     * through to the DOC layout.
     */
    private static final String NEWS_TYPE_SLIDE = "slide";
    private static final String NEWS_TYPE_ZT = "zt";
    private static final String NEWS_TYPE_DT = "dt";
    private static final String NEWS_TYPE_WORD = "word";
    private static final String NEWS_TYPE_CT = "ct";
    private static final String NEWS_TYPE_DOC = "doc";
    /**
     * Page number of the most recent request. loadData and onRefresh set it to 1 and onLoadMore
     * raises it by one. refreshListData and addMoreListData compare it with the server's total
     * page count to turn load-more on or off.
     */
    private int mCurrentPage;

    /**
     * Adapter for the horizontal recommendation strip. A new one is built on each refresh that
     * returns service items, and the click listener reads its data by position.
     */
    private MyRecAdapter myRecAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Header view inflated by addSubRecommended. It must exist before initViewsAndEvents adds it
     * to the list, and refreshListData removes it when a response brings no service items.
     */
    private View mRecommendView;
    private TextView more_tv;
    /**
     * Loading indicator. loadData shows it and refreshListData hides it. showLoading and
     * hideLoading leave it alone.
     */
    private LinearLayout loading_ll;
    /**
     * Error and empty placeholder. It is shown by the network check in loadData and by every error
     * callback. Tapping it hides it and runs loadData again, so it also acts as the retry control.
     */
    private LinearLayout empty_ll;
    private TextView empty_ll_tv;
    /**
     * Replaced by a new instance on every loadData call, including retries from the empty view.
     * onLoadMore, onRefresh and onItemClick use whichever instance was created last.
     */
    private ChuTianJiaPresenterImpl chuTianJiaPresenterImpl;
    private TextView my_sub_tv;
    private TextView all_sub_tv;
    /**
     * Passed as the third argument of every loadListData call, so the refresh, load-more and
     * first-page requests all name the same list.
     */
    public static final String CHUTIANJIA="chutianjia";
    /**
     * Set in onViewCreated and cleared again at the end of initData. As a result, the adapter is
     * built and the first load starts once per created view, even if initData is called more
     * often.
     */
    private boolean isViewCreated;//界面是否已被创建
    private boolean isUIVisible;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds views and attaches listeners here. The adapter, header and first request wait
        // for onViewCreated, so everything initListener touches must already exist at this point.
        View view = inflater.inflate(R.layout.fragment_chutianjia_list, container, false);
        mSwipeRefreshLayout = (XSwipeRefreshLayout) view.findViewById(R.id.fragment_news_list_swipe_layout);
        my_sub_tv= (TextView) view.findViewById(R.id.my_sub_tv);
        all_sub_tv= (TextView) view.findViewById(R.id.all_sub_tv);
        mListView = (LoadMoreListView) view.findViewById(R.id.fragment_news_list_list_view);
        loading_ll = (LinearLayout) view.findViewById(R.id.loading_ll);
        empty_ll = (LinearLayout) view.findViewById(R.id.empty_rl);
        empty_ll_tv = (TextView) view.findViewById(R.id.empty_rl_tv);
        // Strip at the top of the layout whose height is set to the status bar height returned by
        // ScreenUtils, so content below it starts under the status bar. Its width is forced to
        // fill the parent.
        LinearLayout view2= (LinearLayout) view.findViewById(R.id.toptop);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view2.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getContext());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view2.setLayoutParams(params);
        // Must run after the findViewById calls above, because it attaches listeners to empty_ll,
        // my_sub_tv and all_sub_tv.
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Calls the superclass first, then sets the flag that initData checks, so the first load
        // only starts once the view hierarchy is complete.
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initData();
    }

    private void initListener() {
        // Retry path. Hiding the placeholder before loadData means that if loadData hits its own
        // no-network branch, it shows the placeholder again.
        empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                empty_ll.setVisibility(View.GONE);
                loadData();
            }
        });
        my_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user id in the stored user info counts as logged out. In that case a
                // confirm/cancel dialog offers the login screen instead of opening the user's
                // subscriptions.
                if (TextUtils.isEmpty(PreferencesUtils.readUserInfo().getUserid())) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setTitle("提示");
                    builder.setMessage("请先登录");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Only starts LoginActivity. The tap on "my subscriptions" is not
                            // retried afterwards, so the user taps it again after logging in.
                            startActivity(new Intent(getContext(),LoginActivity.class));
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }else{
                    // Logged-in users go straight to their own subscription list.
                    startActivity(new Intent(getContext(),MySubActivity.class));
                }
            }
        });
        all_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full subscription list without any login check, unlike the
                // my-subscriptions button.
                startActivity(new Intent(getContext(),AllSubActivity.class));
            }
        });
    }


    /**
     * Builds the list machinery and starts the first page. initViewsAndEvents must come before
     * loadData, because results may arrive into mListViewAdapter and mRecyclerView, which it
     * creates.
     */
    private void initData(){
        Log.i("ChutianjiaFragment","initData()");
        // Returns without doing anything unless onViewCreated has just set the flag.
        if (!isViewCreated)return;
        initViewsAndEvents();
        loadData();
        // Clearing the flag makes a second call do nothing until a new view is created.
        isViewCreated = false;
        Log.i("ChutianjiaFragment","可见,加载数据");
    }

    /**
     * Loads page one from scratch. It is used for the first load and for retries from the empty
     * view. Pull-to-refresh goes through onRefresh instead and does not recreate the presenter.
     */
    private void loadData() {
        // Shows the loading indicator before the request, and refreshListData hides it when the
        // data arrives. On the no-network branch nothing in this method hides it again.
        loading_ll.setVisibility(View.VISIBLE);
        // Resets the page counter so later totalPage comparisons in refreshListData start from
        // page 1.
        mCurrentPage = 1;
        // The presenter is created before the network check, so onRefresh and onLoadMore always
        // have an instance to call once loadData has run, even when this attempt was offline.
        chuTianJiaPresenterImpl=new ChuTianJiaPresenterImpl(getContext(),this);
        if(NetUtils.isNetworkConnected(getContext())){
            if (mSwipeRefreshLayout != null) {
                // The request is posted to the swipe layout with a 200 ms delay rather than made
                // right away. It is skipped entirely if that layout reference is null.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // First-page request. It passes EVENT_REFRESH_DATA, the CHUTIANJIA key and
                        // page 1, with false as the last argument. onRefresh and onLoadMore pass
                        // true there.
                        chuTianJiaPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, CHUTIANJIA, mCurrentPage, false);
                    }
                }, 200);
            }
        }else{
            // Offline: shows a short toast and the tappable empty view, and no request is queued.
            Toast.makeText(getContext(),"网络异常",Toast.LENGTH_SHORT).show();
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the row adapter with its six holder kinds, attaches the recommendation header, and
     * registers the click, load-more and refresh listeners. It runs once per created view through
     * initData.
     */
    private void initViewsAndEvents() {

        // Must come first, because the header view it inflates is added to the list further down
        // in this method.
        addSubRecommended();

        // Anonymous adapter that overrides only the view-type logic. Row creation is handed to the
        // ViewHolderCreator set on it below.
        mListViewAdapter = new ListViewDataAdapter<NewsListEntity>() {

            @Override
            public int getItemViewType(int position) {
                // Reads the entity straight from the adapter's data list, so position here is a
                // data index, not counting the list header.
                NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(position);
                // An advertising marker in the comments URL is checked before the news type, so it
                // wins. For example, an entity with newsType "slide" whose comments URL contains
                // "type=adv" gets the ADV row.
                if (newsListEntity.getCommentsUrl() != null && newsListEntity.getCommentsUrl().contains("type=adv")) {
                    return ITEM_VIEW_TYPE_ADV;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_SLIDE.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_SLIDE;
                }else if (newsListEntity.getNewsType() != null && NEWS_TYPE_ZT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_ZT;
                }else if(newsListEntity.getNewsType() != null && NEWS_TYPE_DT.equalsIgnoreCase(newsListEntity.getNewsType())){
                    return ITEM_VIEW_TYPE_DT;
                }else if(newsListEntity.getNewsType() != null && NEWS_TYPE_WORD.equalsIgnoreCase(newsListEntity.getNewsType())){
                    return ITEM_VIEW_TYPE_WORD;
                }else if(newsListEntity.getNewsType()!=null && NEWS_TYPE_CT.equalsIgnoreCase(newsListEntity.getNewsType())){
                    return ITEM_VIEW_TYPE_ADV;
                }
                else {
                    // Default for "doc", for null, and for any type not listed above.
                    return ITEM_VIEW_TYPE_DOC;
                }
            }

            @Override
            public int getViewTypeCount() {
                // Returns the fixed count of six declared in the constants.
                return ITEM_VIEW_TYPE_COUNT;
            }

        };

        // Makes a holder for the row kind at the given position. Each holder's createView inflates
        // a layout and caches its child views, and showData later fills those cached views from
        // one NewsListEntity.
        ViewHolderCreator<NewsListEntity> viewHolderCreator = new ViewHolderCreator<NewsListEntity>() {
            @Override
            public ViewHolderBase<NewsListEntity> createViewHolder(final int position) {

                // Asks the adapter for the type again, so the holder chosen here always matches
                // the layout kind that getItemViewType reports for the same position.
                switch (mListViewAdapter.getItemViewType(position)) {
                    case ITEM_VIEW_TYPE_SLIDE:
                        // Slide row: a title, up to three images, the statistics block, an update
                        // time, a flag icon and the source.
                        return new ViewHolderBase<NewsListEntity>() {

                            private ImageContainerLayout mItemImageContainerLayout;
                            private TextView mItemTitle;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;
                            private TextView source_tv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Inflated without a parent; the list supplies the row layout
                                // parameters when it adds the view.
                                View view = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_slide_title);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                mItemImageContainerLayout = (ImageContainerLayout) view.findViewById(R.id.list_item_news_list_slide_image_container);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_square = (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                source_tv = (TextView) view.findViewById(R.id.source_tv);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                // A null entity leaves the recycled row showing whatever it
                                // displayed before.
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText(itemData.getTitle());
                                        // The preference key is the news id, written as true by
                                        // onItemClick. Items already opened get the grey 999999
                                        // title, and others get black.
                                        if (PreferencesUtils.getBoolean(getContext(), itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    // Uses at most three images. For example, a list of five
                                    // images is cut to its first three with subList(0, 3), and an
                                    // empty or null list hides the image container.
                                    if (itemData.getImages() != null && !itemData.getImages().isEmpty()) {
                                        mItemImageContainerLayout.setVisibility(View.VISIBLE);
                                        if (itemData.getImages().size() > 3) {
                                            mItemImageContainerLayout.refreshContent(itemData.getImages().subList(0, 3));
                                        } else {
                                            mItemImageContainerLayout.refreshContent(itemData.getImages());
                                        }
                                    } else {
                                        mItemImageContainerLayout.setVisibility(View.GONE);
                                    }

                                    //是否显示统计信息
                                    if (PreferencesUtils.getBoolean(getContext(), "showStatistics", false)) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        // INVISIBLE rather than GONE keeps the statistics block's
                                        // space, so row height does not change when the
                                        // showStatistics preference is turned off.
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }

                                    // Empty view and square counts are shown as "0" rather than
                                    // left blank or carried over from a recycled row.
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

                                    // An empty update time clears the text, so a recycled row does
                                    // not show another item's time.
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String updateTime = itemData.getUpdateTime();
                                            // Appends "000" to turn a value in seconds into
                                            // milliseconds. For example, "1500000000" becomes
                                            // "1500000000000" (13 characters). That result does
                                            // not match the length check below, so it is parsed as
                                            // is.
                                            updateTime = updateTime + "000";
                                            // Adds a second "000" only when the string is 10
                                            // characters long after the first suffix, which means
                                            // the original had 7 characters. For example,
                                            // "1234567" becomes "1234567000" and then
                                            // "1234567000000".
                                            if (updateTime.length() == 10) {
                                                updateTime = updateTime + "000";
                                            }
                                            // DateUtils.getSmartDate formats the millisecond
                                            // value. If Long.valueOf cannot parse the string, the
                                            // catch below runs instead.
                                            newslistitem_time.setText("" + DateUtils.getSmartDate(Long.valueOf(updateTime)));

                                        } catch (Exception e) {
                                            // Shows the raw update time text when it is not a
                                            // number, instead of leaving the field blank.
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // Maps each known news flag string to its own flag drawable
                                    // and hides the lock icon. Only the strings checked here are
                                    // recognised, and a flag with no match reaches the final else.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else {
                                        // Unrecognised flag: hides the flag icon and shows the
                                        // lock, before the visibility call after the chain runs.
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }

                                    // The source text is set directly from the entity with no
                                    // empty check, unlike the counters above.
                                    source_tv.setText(itemData.getSource());
                                    // Runs after the flag chain, so this INVISIBLE call sets the
                                    // lock icon's final visibility for slide rows.
                                    lock_iv.setVisibility(View.INVISIBLE);
                                }
                            }
                        };
                    // ZT row: a single thumbnail, with the flag icon taken first from the comments
                    // URL and then from the news flag chain.
                    case ITEM_VIEW_TYPE_ZT:
                        return new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            private ImageView newslistitem_types;
                            private ImageView lock_iv;
                            private TextView newslistitem_square;
                            private LinearLayout statistics_ll;
                            private TextView source_tv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Uses list_item4_news_list; the DT and DOC holders look up the
                                // same ids in their own layouts.
                                View view = layoutInflater.inflate(R.layout.list_item4_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                source_tv = (TextView) view.findViewById(R.id.source_tv);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText(itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(getContext(), itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }


                                    //是否显示统计信息
                                    if (PreferencesUtils.getBoolean(getContext(), "showStatistics", false)) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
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
                                            String updateTime = itemData.getUpdateTime();
                                            updateTime = updateTime + "000";
                                            if (updateTime.length() == 10) {
                                                updateTime = updateTime + "000";
                                            }
                                            newslistitem_time.setText("" + DateUtils.getSmartDate(Long.valueOf(updateTime)));

                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }


                                    // The comments URL picks a first flag icon. "type=tg" gives
                                    // flag_07, and "type=zt" or "specialid=" gives flag_06. Every
                                    // branch of the news flag chain below also sets this icon's
                                    // visibility, so that chain decides what finally shows.
                                    String pattern = itemData.getCommentsUrl();
                                    if (pattern != null && pattern.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (pattern != null && (pattern.contains("type=zt") || pattern.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    // The thumbnail is loaded through Universal Image Loader's
                                    // shared instance. An empty thumbnail hides the image view, so
                                    // the title uses the row on its own.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // Same flag-string-to-drawable mapping as the slide row. It
                                    // runs after the URL check above, so its result replaces that
                                    // check's icon.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }

                                    source_tv.setText(itemData.getSource());
                                    // Applied last, so the lock icon ends up INVISIBLE in ZT rows
                                    // as well.
                                    lock_iv.setVisibility(View.INVISIBLE);
                                }
                            }
                        };

                    // ADV row, also used for the "ct" news type: only a thumbnail, the view count
                    // and the update time. There is no title, flag or read state.
                    case ITEM_VIEW_TYPE_ADV:
                        return new ViewHolderBase<NewsListEntity>() {
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item_news_adv, null);
                                // Looks views up with ButterKnife.findById instead of casting
                                // findViewById results, unlike the slide, ZT, DT and DOC holders.
                                mItemImage = (ImageView) ButterKnife.findById(view, R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) ButterKnife.findById(view, R.id.newslistitem_time);
                                newslistitem_comments = (TextView) ButterKnife.findById(view, R.id.newslistitem_comments);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    // Same "0" default and seconds-to-milliseconds time handling
                                    // as the news rows.
                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());
                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String updateTime = itemData.getUpdateTime();
                                            updateTime = updateTime + "000";
                                            if (updateTime.length() == 10) {
                                                updateTime = updateTime + "000";
                                            }
                                            newslistitem_time.setText("" + DateUtils.getSmartDate(Long.valueOf(updateTime)));

                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        // Sets CENTER_CROP on every bind before loading, so the
                                        // image fills its view whichever row this recycled view
                                        // came from.
                                        mItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                }
                            }
                        };
                    // DT row: the same fields as ZT, in list_item5_news_list, with a white title
                    // for unread items and Glide for the thumbnail.
                    case ITEM_VIEW_TYPE_DT:
                        return new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;
                            private TextView source_tv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item5_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                source_tv = (TextView) view.findViewById(R.id.source_tv);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(getContext(), itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            // Unread DT titles are white, not black like the other
                                            // layouts; read titles still turn grey 999999.
                                            mItemTitle.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                    //是否显示统计信息
                                    if (PreferencesUtils.getBoolean(getContext(), "showStatistics", false)) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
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
                                            String updateTime = itemData.getUpdateTime();
                                            updateTime = updateTime + "000";
                                            if (updateTime.length() == 10) {
                                                updateTime = updateTime + "000";
                                            }

                                            newslistitem_time.setText("" + DateUtils.getSmartDate(Long.valueOf(updateTime)));
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }


                                    String pattern = itemData.getCommentsUrl();
                                    if (pattern != null && pattern.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (pattern != null && (pattern.contains("type=zt") || pattern.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        // Loads through Glide bound to the hosting activity, while
                                        // the ZT, ADV and DOC rows use ImageLoader.
                                        Glide.with(getActivity())
                                                .load(itemData.getThumbnail())
                                                .into(mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // Same flag mapping as the other holders, again run after the
                                    // comments-URL check so it sets the final icon.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }

                                    source_tv.setText(itemData.getSource());
                                    lock_iv.setVisibility(View.INVISIBLE);
                                }
                            }
                        };
                    // WORD row: a title and a flag icon only, with no image, counters, time,
                    // source or lock.
                    case ITEM_VIEW_TYPE_WORD:
                        return new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;

                            private ImageView newslistitem_types;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item6_news_list, null);
                                // The flag icon has the id R.id.flag in this layout, not
                                // newslistitem_types.
                                newslistitem_types = (ImageView) ButterKnife.findById(view, R.id.flag);
                                mItemTitle = (TextView) ButterKnife.findById(view, R.id.list_item_news_list_title);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                // Only the title depends on the null check. The flag chain below
                                // sits outside it and reads itemData directly.
                                if (itemData != null) {
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText(itemData.getTitle());

                                        if (PreferencesUtils.getBoolean(getContext(), itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                }
                                // Same string-to-drawable mapping as the other rows, but with no
                                // lock icon to toggle.
                                if (itemData.getNewsFlag().equals("99")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_01);
                                    newslistitem_types.setVisibility(View.VISIBLE);

                                }
                                else if (itemData.getNewsFlag().equals("1")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_02);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("2")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_03);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("3")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_04);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("4")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_05);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("5")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_06);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("6")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_07);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("7")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_08);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("8")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_09);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("9")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_10);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else if (itemData.getNewsFlag().equals("10")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_11);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }
                                else {
                                    // Unknown flag: the icon is hidden and the title keeps the row
                                    // alone.
                                    newslistitem_types.setVisibility(View.GONE);

                                }
                            }
                        };
                    // DOC row: the layout used for "doc", for unknown or null news types, and for
                    // everything else not matched in getItemViewType.
                    case ITEM_VIEW_TYPE_DOC:
                        return new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;
                            private TextView source_tv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Uses list_item2_news_list with the same id set as the ZT and DT
                                // layouts.
                                View view = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) view.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                source_tv = (TextView) view.findViewById(R.id.source_tv);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText(itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(getContext(), itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                    //是否显示统计信息
                                    if (PreferencesUtils.getBoolean(getContext(), "showStatistics", false)) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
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
                                            String updateTime = itemData.getUpdateTime();
                                            updateTime = updateTime + "000";
                                            if (updateTime.length() == 10) {
                                                updateTime = updateTime + "000";
                                            }
                                            newslistitem_time.setText("" + DateUtils.getSmartDate(Long.valueOf(updateTime)));

                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }


                                    // Unlike ZT and DT, the URL check here also sets the lock: a
                                    // special-topic URL hides it and no match shows it. The flag
                                    // chain below still overrides both.
                                    String pattern = itemData.getCommentsUrl();
                                    if (pattern != null && pattern.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (pattern != null && (pattern.contains("type=zt") || pattern.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else {
                                        // No "type=tg", "type=zt" or "specialid=" in the URL:
                                        // shows the lock and hides the flag icon.
                                        lock_iv.setVisibility(View.VISIBLE);
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    // A DOC row without a thumbnail collapses its image view with
                                    // GONE.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // As in the other layouts, this chain stops at "10". Any other
                                    // value hides the flag and shows the lock.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    }
                                    else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }

                                    source_tv.setText(itemData.getSource());
                                    // Applied last, so DOC rows also end with the lock icon
                                    // INVISIBLE.
                                    lock_iv.setVisibility(View.INVISIBLE);
                                }
                            }
                        };
                    // The switch has cases for the six values that getItemViewType returns; any
                    // other type produces a null holder.
                    default:
                        return null;
                }
            }
        };
        // Holders are only created through this creator, so it must be set before the adapter is
        // attached to the list.
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        // Adds the header only when the list has none yet, so calling this method again does not
        // stack a second recommendation strip.
        if (mListView.getHeaderViewsCount() == 0) {
            mListView.addHeaderView(mRecommendView);
        }

        // The adapter is attached after the header is added, so the header appears at list
        // position 0 and onItemClick subtracts the header count.
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        // The load-more listener calls onLoadMore. setCanLoadMore, called in refreshListData and
        // addMoreListData, decides whether the list may fire it.
        mListView.setOnLoadMoreListener(this);


        // Set the color scheme of the SwipeRefreshLayout
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        // Pull-to-refresh calls onRefresh, and refreshListData turns the spinner off when the
        // result arrives.
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * 添加推荐订阅号
     */
    private void addSubRecommended() {

        // Inflated with the application context and no parent, then kept in mRecommendView until
        // initViewsAndEvents adds it as a list header.
        mRecommendView = View.inflate(getContext().getApplicationContext(), R.layout.sub_recommend_view, null);
        mRecyclerView = (RecyclerView) mRecommendView.findViewById(R.id.rec_lv);
        more_tv= (TextView) mRecommendView.findViewById(R.id.more_tv);
        // AbsListView.LayoutParams makes the header half as tall as the display is wide. For
        // example, a reported width of 1080 gives a 540 high strip.
        mRecommendView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getDisplayWidth(getContext())/2));
        // The strip's "more" link opens the full subscription list, like the all-subscriptions
        // button in the top bar.
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),AllSubActivity.class));
            }
        });
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raises the page counter before the request. If the response reports a total of exactly
        // this page, addMoreListData turns load-more off.
        mCurrentPage++;
        // Uses the presenter created by loadData and passes true as the last argument; only the
        // first load from loadData passes false.
        chuTianJiaPresenterImpl.loadListData(null, Constants.EVENT_LOAD_MORE_DATA, CHUTIANJIA, mCurrentPage, true);
    }
    /**
     * Restarts at page 1 through the existing presenter. The result goes to refreshListData, which
     * replaces the rows instead of appending them.
     */
    @Override
    public void onRefresh() {
        //获取列表
        mCurrentPage = 1;
        chuTianJiaPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, CHUTIANJIA, mCurrentPage, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions include the header. For example, with the recommendation header present,
        // tapping list position 3 gives data index 2. Tapping the header itself gives -1, which
        // the check below ignores.
        int dataPosition = position - mListView.getHeaderViewsCount();
        // Ignores header taps, and taps that arrive before the adapter exists.
        if (dataPosition >= 0 && mListViewAdapter != null) {
            NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(dataPosition);
            // Passes the click to the presenter. Opening a detail screen happens in
            // navigateToNewsDetail, the NewsListView callback.
            chuTianJiaPresenterImpl.onItemClickListener(dataPosition, newsListEntity);
            //保存浏览过的新闻,用来在列表中显示标题为暗色
            PreferencesUtils.putBoolean(getContext(), newsListEntity.getId(), true);
            // Redraws the rows so the title just marked as read turns grey at once.
            mListViewAdapter.notifyDataSetChanged();


        }
    }

    @Override
    public void refreshListData(List<ResponseNewsListEntity> itemsList) {
        // Any exception while applying the result is printed and swallowed, so a malformed
        // response leaves the list as it was instead of crashing the screen.
        try {
            // Hides the loader and re-shows the list before looking at the data, so an empty or
            // partial response still removes the loading state.
            loading_ll.setVisibility(View.GONE);
            if (mListView != null && (mListView.getVisibility() == View.INVISIBLE || mListView.getVisibility() == View.GONE)) {
                mListView.setVisibility(View.VISIBLE);
            }
            if (mSwipeRefreshLayout != null) {
                // Ends a pull-to-refresh spinner. On the first load it was never started, so this
                // call does nothing visible then.
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Only the first ResponseNewsListEntity is read. Its service items feed the
            // recommendation strip and its item list feeds the news rows.
            if (itemsList != null && !itemsList.isEmpty() && itemsList.get(0).getService_item() != null) {
                // A new horizontal LinearLayoutManager and a new MyRecAdapter are built on every
                // refresh that returns service items, replacing the previous strip contents.
                LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
                mRecyclerView.setLayoutManager(layoutManager);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The service item list is given to the adapter directly, and the click listener
                // reads entries back through getData by the clicked position.
                myRecAdapter=new MyRecAdapter(itemsList.get(0).getService_item(),getActivity());
                mRecyclerView.setAdapter(myRecAdapter);
                myRecAdapter.setOnItemClickListener(new MyRecAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The adapter data holds SubsListEntity entries. A null entry opens nothing.
                        SubsListEntity subsListEntity= myRecAdapter.getData().get(position);
                        if(subsListEntity!=null){
                            Intent intent=new Intent(getContext(), SubNewsListActivity.class);
                            intent.putExtra("wid",subsListEntity.getWid());
                            getContext().startActivity(intent);
                        }
                    }

                });
            } else {
                // Without service items the header is removed from the list. It is only added
                // again when initViewsAndEvents runs, so a later refresh with service items fills
                // the strip while the strip is out of the list.
                mListView.removeHeaderView(mRecommendView);
            }
            // If the response has no item list, the adapter keeps its earlier rows and the
            // load-more setting is left unchanged.
            if (itemsList != null && !itemsList.isEmpty() && itemsList.get(0).getItem() != null) {//有数据
                List<NewsListEntity> newsListEntityList = itemsList.get(0).getItem();
                if (newsListEntityList != null) {
                    if (mListViewAdapter != null) {
                        // Clears and refills the adapter's own list in place instead of assigning
                        // a new list, then notifies, so the adapter sees the new rows.
                        mListViewAdapter.getDataList().clear();
                        mListViewAdapter.getDataList().addAll(newsListEntityList);
                        mListViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    //无数据，显示空视图提示订阅
                    empty_ll.setVisibility(View.VISIBLE);
                    // Sets the hint telling the user to subscribe to service accounts.
                    empty_ll_tv.setText("快去订阅服务号发现精彩吧~");
                }
                if (mListView != null) {
                    // More pages remain while the server's total is above the current page. For
                    // example, totalPage 3 on page 1 enables load-more, and on page 3 it is
                    // switched off.
                    if (itemsList.get(0).getTotalPage() > mCurrentPage) {
                        mListView.setCanLoadMore(true);
                    } else {
                        mListView.setCanLoadMore(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMoreListData(List<ResponseNewsListEntity> itemsList) {
        if (mListView != null) {
            // Ends the load-more state first, so the list can fire again later, whatever the
            // response contains.
            mListView.onLoadMoreComplete();
        }
        if (itemsList != null && !itemsList.isEmpty()) {
            if (mListViewAdapter != null && (itemsList.get(0) != null) && (itemsList.get(0).getItem() != null)) {
                // Appends the new page after the existing rows, unlike refreshListData, which
                // replaces them.
                mListViewAdapter.getDataList().addAll(itemsList.get(0).getItem());
                mListViewAdapter.notifyDataSetChanged();
            }

            // A null first element turns load-more off. Otherwise the same
            // totalPage-against-mCurrentPage rule as refreshListData applies.
            if ((itemsList.get(0) != null) && itemsList.get(0).getTotalPage() > mCurrentPage) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }

        }
    }

    /**
     * The loading view is shown and hidden directly by loadData and refreshListData, so this
     * callback and hideLoading change nothing on screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void navigateToNewsDetail(int itemPostion, NewsListEntity itemData) {
        // Uses getType, not the newsType that chose the row layout. "doc" opens the article
        // screen, "slide" opens the image gallery, and any other value opens nothing.
        if (itemData.getType().equals("doc")) {
            Bundle bundle = new Bundle();
            // The article screen gets the link URL under INTENT_TAG_URL, plus the id, thumbnail
            // and wid under "aid", "thumnail" and "wid".
            bundle.putString("INTENT_TAG_URL", itemData.getLink().getUrl());
            bundle.putString("aid", itemData.getId());
            bundle.putString("thumnail", itemData.getThumbnail());
            bundle.putString("wid", itemData.getWid());
            Intent intent = new Intent(getContext(), NewsDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (itemData.getType().equals("slide")) {
            Bundle bundle = new Bundle();
            // For the gallery, the link URL goes under BUNDLE_KEY_ID instead. The other three
            // extras use the same keys as the article screen.
            bundle.putString("BUNDLE_KEY_ID", itemData.getLink().getUrl());
            bundle.putString("thumnail", itemData.getThumbnail());
            bundle.putString("aid", itemData.getId());
            bundle.putString("wid", itemData.getWid());
            Intent intent = new Intent(getContext(), NewsImageGalleryActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String msg) {
        // Each of the three error callbacks only shows the tappable placeholder, which retries
        // through loadData. The message argument is not shown.
        empty_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {
        empty_ll.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        empty_ll.setVisibility(View.VISIBLE);
    }
}
