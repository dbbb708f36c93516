/*
 * Shows a topic page: a banner pager header above one flat list of items, loaded by a presenter
 * for the id taken from the host activity's intent. initViewsAndEvents builds the header, row
 * adapter and refresh colors, then calls initData, which creates the presenter and starts a
 * delayed load, or shows a network error with a retry listener when offline. Results come back
 * through refreshListData, which replaces the rows, rebuilds the banner adapter from the same
 * response and passes share params to the host activity, or through showError, which offers a
 * retry. Row taps are shifted past the header and sent to the presenter. navigateToNewsDetail
 * opens one of two detail screens, and pull-to-refresh reloads the same id.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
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
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.view.ZhuanTiListView;
import com.mivenix.kct.widgets.CycleViewPager;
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

/**
 * 专题首页
 */
public class ZhuanTiListFragment extends BaseFragment implements ZhuanTiListView, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ZhuanTiListFragment$$ViewInjector; it is null before injection and after reset,
     * which is why callers check it.
     */
    @InjectView(R.id.fragment_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_news_list_list_view)
    LoadMoreListView mListView;

    /**
     * Set in onAttach from the host activity; refreshListData passes it the share title, image and
     * URL.
     */
    ZhuantiFragmentCallBack zhuantiFragmentCallBack = null;
    /**
     * Built in initViewsAndEvents and added once above the rows, which shifts every list position
     * by one.
     */
    private View mHeaderView = null;
    private TextView mHeaderViewTitle = null;
    private TextView mHeaderViewIndicator = null;
    private CycleViewPager mHeaderViewPager = null;
    private LinearLayout mHeaderViewIndicatorLayout = null;

    /**
     * Replaced on each successful response, so its page count and titles always come from that
     * response's sphead list.
     */
    private PagerAdapter mHeaderViewPagerAdapter = null;

    /**
     * Its backing list is cleared and refilled by refreshListData; onItemClick indexes into the
     * same list.
     */
    private ListViewDataAdapter<ZhuanTiListEntity> mListViewAdapter = null;
    /**
     * Created in initData; onRefresh, the retry listeners and onItemClick all call through it.
     */
    private ZhuanTiListPresenter mZhuanTiPresenter = null;


    /**
     * Each instance of this fragment holds its own three values; each call to initData
     * overwrites them from the current activity's intent.
     */
    private String mCurrentNewsId = "";
    private String mCurrentNewsImage = "";
    private String mCurrentNewsTitle = "";

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires a ZhuanTiActivity host; attaching to any other activity throws
        // ClassCastException here.
        zhuantiFragmentCallBack = (ZhuanTiActivity) activity;
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the swipe layout to BaseFragment as its loading target view.
        return mSwipeRefreshLayout;
    }


    public void initData() {
        // The "url" extra is the topic id sent with every load; getStringExtra returns null for a
        // missing extra, replacing the empty default.
        mCurrentNewsId = getActivity().getIntent().getStringExtra("url");
        mCurrentNewsTitle = getActivity().getIntent().getStringExtra("title");
        mCurrentNewsImage = getActivity().getIntent().getStringExtra("img");

        // A new presenter is made on each call, replacing any earlier one.
        mZhuanTiPresenter = new ZhuanTiListPresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first load is posted 200 ms later on the swipe layout's queue; if the layout
                // is null no load starts.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The last argument is false here and in the retry paths; only onRefresh
                        // passes true.
                        mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA,
                                mCurrentNewsId, false);
                    }
                }, 200);
            }
        } else {
            // Offline, toggleNetworkError gets a listener that retries the same load for
            // mCurrentNewsId.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA,
                            mCurrentNewsId, false);
                }
            });
        }
    }


    /**
     * The suppression covers FILL_PARENT and Resources.getColor(int), both deprecated platform
     * APIs used below.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initViewsAndEvents() {
        // Inflated without a parent, so its layout params are set explicitly below.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.news_list_header_view, null);
        mHeaderViewPager = (CycleViewPager) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_pager);
        mHeaderViewIndicator = (TextView) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_indicator);
        mHeaderViewIndicatorLayout = (LinearLayout) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_indicator_layout);
        mHeaderViewTitle = (TextView) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_title);
        // getDimension already returns pixels, so the size is applied as px to avoid scaling it a
        // second time.
        mHeaderViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_text));
        // The header is half as tall as the display is wide: a 1080 px wide screen gives a 540 px
        // banner area.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, DensityUtils.getDisplayWidth(mContext) / 2));

        mListViewAdapter = new ListViewDataAdapter<ZhuanTiListEntity>();
        // Each row holder finds its child views once in createView and refills them in showData
        // for whichever item the row currently shows.
        ViewHolderCreator<ZhuanTiListEntity> viewHolderCreator = new ViewHolderCreator<ZhuanTiListEntity>() {
            @Override
            public ViewHolderBase<ZhuanTiListEntity> createViewHolder(int position) {
                return new ViewHolderBase<ZhuanTiListEntity>() {
                    private TextView mItemTitle;
                    private ImageView mItemImage;
                    private TextView newslistitem_time; //时间
                    private TextView newslistitem_comments;// 浏览数
                    private ImageView newslistitem_types;

                    private TextView newslistitem_square;


                    @Override
                    public View createView(LayoutInflater inflater) {
                        View root = inflater.inflate(R.layout.list_item2_news_list, null);
                        mItemTitle = (TextView) ButterKnife.findById(root, R.id.list_item_news_list_title);
                        mItemImage = (ImageView) ButterKnife.findById(root, R.id.list_item_news_list_image);
                        newslistitem_time = (TextView) ButterKnife.findById(root, R.id.newslistitem_time);
                        newslistitem_comments = (TextView) ButterKnife.findById(root, R.id.newslistitem_comments);
                        newslistitem_types = (ImageView) ButterKnife.findById(root, R.id.newslistitem_types);
                        newslistitem_square = (TextView) ButterKnife.findById(root, R.id.newslistitem_square);
                        return root;
                    }

                    @Override
                    public void showData(int position, ZhuanTiListEntity itemData) {
                        // A null item leaves the row's views unchanged.
                        if (itemData != null) {
                            if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                mItemTitle.setText(itemData.getTitle());
                            } else {
                                mItemTitle.setText("");
                            }

                            // Missing square and view counts show "0" rather than a blank.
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
                            if (!CommonUtils.isEmpty(itemData.getInputtime())) {
                                // The time text is parsed with Long.valueOf and formatted by
                                // DateUtils.getSmartDate; if either throws, the raw input time is
                                // shown instead.
                                try {
                                    String dateString = itemData.getInputtime()+"000";

                                    if(dateString.length()==10){
                                        dateString = dateString+"000";
                                    }
                                    String dateStr = DateUtils.getSmartDate(Long.valueOf(dateString));

                                    newslistitem_time.setText("" + dateStr);
                                } catch (Exception ex) {
                                    newslistitem_time.setText("" + itemData.getInputtime());
                                }
                            } else {
                                newslistitem_time.setText("");
                            }

                            // Rows without a thumbnail set the image to GONE, so it takes no
                            // space.
                            if (!CommonUtils.isEmpty(itemData.getThumb())) {
                                mItemImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(itemData.getThumb(), mItemImage);
                            } else {
                                mItemImage.setVisibility(View.GONE);
                            }
                        }
                    }
                };
            }
        };

        mListViewAdapter.setViewHolderCreator(viewHolderCreator);

        // The header is added only once, so a repeat call does not stack a second one, and it goes
        // in before setAdapter because older Android ListViews reject headers added after an
        // adapter.
        if (mListView.getHeaderViewsCount() == 0) {
            mListView.addHeaderView(mHeaderView);
        }

        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);

        // Four colors cycle in the refresh spinner; pull gestures reach onRefresh through the
        // listener set next.
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4)
        );
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //初始化加载数据
        initData();
    }

    @Override
    public void refreshListData(final ResponseZhuanTiListNewEntity responseEntity) {
        try {
            if (mSwipeRefreshLayout != null) {
                // The spinner stops first, whether or not the response carries data.
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The response, its data, sphead and listdata must all be present; otherwise the else
            // branch empties the list and the banner keeps its old adapter.
            if (responseEntity != null && responseEntity.getData() != null
                    && responseEntity.getData().getSphead() != null && responseEntity.getData().getListdata() != null) {
                List<SpheadEntity> headSphead = responseEntity.getData().getSphead();
                // Share params combine the intent's title and image with the share URL of the
                // first banner entry.
                if (headSphead.size() > 0) {
                    SpheadEntity spheadEntity = headSphead.get(0);
                    zhuantiFragmentCallBack.setShareParams(mCurrentNewsTitle, mCurrentNewsImage, spheadEntity.getShareUrl());
                }
                if (mListViewAdapter != null) {
                    // Sections are flattened in order into one list, skipping sections whose item
                    // list is null: sections of 2 and 3 items give 5 rows.
                    mListViewAdapter.getDataList().clear();
                    if (responseEntity.getData().getListdata() != null) {
                        for (ZhuanTiListNewEntity section : responseEntity.getData().getListdata()) {
                            if (section.getItem() != null) {
                                mListViewAdapter.getDataList().addAll(section.getItem());
                            }
                        }
                        mListViewAdapter.notifyDataSetChanged();
                    }
                }
                // The adapter reads the captured responseEntity on every call, so its pages stay
                // tied to this response.
                mHeaderViewPagerAdapter = new PagerAdapter() {
                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        ImageView imageView = (ImageView) object;
                        // Only attached views are removed, matching the attach guard in
                        // instantiateItem.
                        if (imageView.getParent() != null) {
                            container.removeView(imageView);
                        }
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // Each page gets a fresh ImageView that is stretched with FIT_XY and loads
                        // that entry's banner image.
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage(responseEntity.getData().getSphead().get(position).getBanner(), imageView);
                        if (imageView.getParent() == null) {
                            container.addView(imageView);
                        }
                        return imageView;
                    }

                    @Override
                    public int getCount() {
                        if (responseEntity.getData().getSphead() == null) {
                            return 0;
                        } else {
                            return responseEntity.getData().getSphead().size();
                        }
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {

                        return responseEntity.getData().getSphead().get(position).getTitle();
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        // POSITION_NONE makes ViewPager drop and rebuild every page whenever the
                        // adapter reports a data change.
                        return PagerAdapter.POSITION_NONE;
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        // instantiateItem returns the page view itself as its key, so identity
                        // comparison is enough.
                        return view == object;
                    }
                };

                mHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int position) {
                        // Positions 1 to count map to titles at position - 1: with 3 banners,
                        // position 2 shows the title of entry 1 and the indicator "2/3"; other
                        // positions change nothing.
                        if (position >= 1 && position <= mHeaderViewPagerAdapter.getCount()) {
                            mHeaderViewTitle.setText(mHeaderViewPagerAdapter
                                    .getPageTitle(position - 1));
                            mHeaderViewIndicator.setText(position + "/"
                                    + mHeaderViewPagerAdapter.getCount());
                        }

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mHeaderViewPager.setAdapter(mHeaderViewPagerAdapter);
                // A single banner hides the indicator and disables swiping; otherwise the
                // indicator starts at "1/N".
                if (responseEntity.getData().getSphead().size() == 1) {
                    mHeaderViewIndicator.setVisibility(View.GONE);
                    mHeaderViewPager.setCanScroll(false);
                } else {
                    mHeaderViewIndicator.setVisibility(View.VISIBLE);
                    mHeaderViewIndicator.setText("1/" + mHeaderViewPagerAdapter.getCount());
                }
                // With at least one banner the header starts on the first banner's title; with
                // none the previous title stays.
                if (mHeaderViewPagerAdapter.getCount() > 0) {
                    mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(0));
                }
            } else {
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    mListViewAdapter.notifyDataSetChanged();
                }
            }
            // Load-more is switched off after each handled response, so the list asks for no
            // further pages.
            if (mListView != null) {
                //不显示加载更多
                mListView.setCanLoadMore(false);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void navigateToNewsDetail(int position, ZhuanTiListEntity itemData) {
        // The item's URL must be non-null, since contains is called on it directly; adv, forward
        // and zt URLs open NewsDetail2Activity, with the share flag only when the URL contains
        // "share=true".
        if (itemData.getUrl().contains("type=adv") || itemData.getUrl().contains("type=forward")
                || itemData.getUrl().contains("type=zt")) {
            Intent intent = new Intent(mContext, NewsDetail2Activity.class);
            intent.putExtra("title", itemData.getTitle());
            intent.putExtra("url", itemData.getUrl());
            intent.putExtra("thumb", itemData.getThumb());
            if (itemData.getUrl().contains("share=true")) {
                intent.putExtra("share", true);
            }
            startActivity(intent);
        } else {
            // A non-empty cid opens NewsDetailActivity with the cid as "aid" and the thumbnail
            // under "thumnail".
            if (itemData.getCid() != null && !"".equals(itemData.getCid())) {
                Bundle bundle = new Bundle();
                bundle.putString("aid", itemData.getCid());
                bundle.putString("thumnail", itemData.getThumb());
                readyGo(NewsDetailActivity.class, bundle);
            } else {
                // Items with neither a matching URL type nor a cid fall back to the same
                // NewsDetail2Activity path.
                Intent intent = new Intent(mContext, NewsDetail2Activity.class);
                intent.putExtra("title", itemData.getTitle());
                intent.putExtra("url", itemData.getUrl());
                intent.putExtra("thumb", itemData.getThumb());
                if (itemData.getUrl().contains("share=true")) {
                    intent.putExtra("share", true);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Errors stop the spinner, then toggleShowEmpty gets a listener that retries the load for
        // the same id.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        toggleShowEmpty(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA,
                        mCurrentNewsId, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // account for the list header view
            int pos = position - 1;
            // Position 0 is the header and gives pos -1, so it is ignored; position 1 maps to row
            // 0, and taps past the end are dropped.
            if (pos >= 0 && pos < mListViewAdapter.getDataList().size()) {
                mZhuanTiPresenter.onItemClickListener(pos, mListViewAdapter.getDataList().get(pos));
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current topic id, passing true as the last argument.
        mZhuanTiPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, true);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Returns false, opting out of event-bus binding; onEventComming above has no body.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * These BaseFragment visibility hooks do nothing; loading starts from initViewsAndEvents
     * instead.
     */
    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }


    /**
     * fast double click
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * Clicks count only when more than 1000 ms after the last accepted click.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // lastClickTime moves only on accepted clicks: after one at 5000 ms, a click at 5800
            // is dropped (800 is not over 1000) and one at 6001 calls onNoDoubleClick.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }
}
