/*
 * Shows one news channel as a pull-to-refresh, load-more list, optionally topped by a swiping
 * image banner. It implements the NewsListView callbacks (refreshListData, addMoreListData,
 * showError, navigateToNewsDetail) for the presenter it creates in onFirstUserVisible. onRefresh,
 * onLoadMore and the retry clicks all reuse that presenter with the shared mCurrentNewsId and
 * mCurrentPage. onPageSelected only stores the channel id and newsType, which later decide the row
 * layout picked in createViewHolder and the screen opened on a click. For channel "7", a Timer
 * posts to a Handler every five seconds to advance the banner, whose size and position are kept in
 * advPageSize and currentAdvPageSize.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.JsonResult;
import com.mivenix.kct.bean.LiveDetailResult;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.bean.TagInfo;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.common.OnCommonPageSelectedListener;
import com.mivenix.kct.presenter.NewsListPresenter;
import com.mivenix.kct.presenter.impl.NewsListPresenterImpl;
import com.mivenix.kct.ui.activity.AskBarDetailActivity;
import com.mivenix.kct.ui.activity.AskBarTagActivity;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.NewsImageGalleryActivity;
import com.mivenix.kct.ui.activity.SearchActivity;
import com.mivenix.kct.ui.activity.ZhuanTiActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.AsyncImageLoader;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.NewsListView;
import com.mivenix.kct.widgets.CycleViewPager;
import com.mivenix.kct.widgets.ImageContainerLayout;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.DensityUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewsListFragment extends BaseFragment implements NewsListView, OnCommonPageSelectedListener,
        LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Type value that getItemViewType matches, ignoring case, to give a row the multi-image slide
     * layout.
     */
    private static final String NEWS_TYPE_SLIDE = "slide";
    /**
     * Row view types returned by getItemViewType and switched on in createViewHolder when newsType
     * is not "1", "2" or "3"; a new type needs a branch in both places.
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    private static final int ITEM_VIEW_TYPE_ADV = 2;
    /**
     * Value reported by getViewTypeCount; ListView keeps a pool of recycled row views for each
     * type it counts.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 3;


    /**
     * Filled by NewsListFragment$$ViewInjector.inject from the fragment layout; its reset sets
     * both fields back to null, so code that may run afterwards checks them first.
     */
    @InjectView(R.id.fragment_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_news_list_list_view)
    LoadMoreListView mListView;

    /**
     * Banner header built by addHeadBanner; added to the list only while the list has no header,
     * and removed again for channels other than "7" and for newsType "2" and "3".
     */
    private View mHeaderView = null;
    private TextView mHeaderViewTitle = null; //标题
    private TextView mHeaderViewIndicator = null; // 指示器;
    private CycleViewPager mHeaderViewPager = null;
    private LinearLayout mHeaderViewIndicatorLayout = null;  // 装点点的ViewGroup;
    private PagerAdapter mHeaderViewPagerAdapter = null;
    /**
     * Holds the rows shown below the header; refreshListData replaces its data list and
     * addMoreListData appends to it, each followed by notifyDataSetChanged.
     */
    private ListViewDataAdapter<NewsListEntity> mListViewAdapter = null;


    AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

    // 分页
    private int mCurrentPage = 1;

    // 新闻列表ID
    private String mCurrentNewsId = "7";
    /**
     * Each page keeps the channel ID and type that onPageSelected set on it. newsType picks the
     * row layout: "1", "2" and "3" each use one fixed layout for the whole list, and any other
     * value chooses per row by view type.
     */
    private String newsType = "0";

    /**
     * Created only in onFirstUserVisible; onRefresh, onLoadMore and both retry clicks call it, so
     * they depend on that method having run first.
     */
    private NewsListPresenter mNewsListPresenter = null;
    /**
     * Banner position last accepted by the pager's onPageSelected, in the range 1 to advPageSize;
     * the timer moves on from this value to the next page.
     */
    private int currentAdvPageSize = 1;
    /**
     * Number of banner pages from the last refresh; while it is zero, the timer's handler leaves
     * the pager alone.
     */
    private int advPageSize = 0;
    private boolean isTouch = false;

    @Override
    public void onFirstUserVisible() {
        // Each first showing starts from page 1, the value that onLoadMore counts up from.
        mCurrentPage = 1;
        // The presenter gets this fragment as its NewsListView, so load results come back to the
        // callbacks below.
        mNewsListPresenter = new NewsListPresenterImpl(mContext, this);
        boolean isNetConnected = NetUtils.isNetworkConnected(mContext);
        if (isNetConnected) {
            if (mSwipeRefreshLayout != null) {
                // The first load is posted 200 ms later through the refresh layout's message
                // queue; if that layout is null, no request is made.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA,
                                mCurrentNewsId, mCurrentPage, false);
                    }
                }, 200L);
            }

        } else {
            // Offline: the base class shows its network error view, and a click on it retries the
            // same first-page load.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA,
                            mCurrentNewsId, mCurrentPage, false);
                }
            });
        }


    }

    @Override
    public void onUserVisible() {
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the base class the refresh layout as the view its loading state is applied to.
        return mSwipeRefreshLayout;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * startTimer creates both together and only while both are null, so the banner is never driven
     * by two timers at once.
     */
    private MyTimerTask task;
    private Timer timer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks; otherwise the Timer thread would keep posting banner
        // moves after the fragment is destroyed.
        if (timer != null)
            timer.cancel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViewsAndEvents() {
        // The header must exist before the list adds it further down in this method.
        addHeadBanner();

        // The anonymous adapter adds the view-type logic. getItemViewType indexes the adapter's
        // own data list, so the positions it sees exclude the list header.
        mListViewAdapter = new ListViewDataAdapter<NewsListEntity>() {
            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }

            @Override
            public int getItemViewType(int position) {
                // Advertising rows take priority over slide rows. A commentsUrl containing
                // "type=adv" gives ADV whatever the type is; otherwise a type of "slide" in any
                // case gives SLIDE, and everything else, including a null type, gives DOC.
                NewsListEntity docNewsEntity = mListViewAdapter.getDataList().get(position);
                // ITEM_VIEW_TYPE_ADV 广告
                if (docNewsEntity.getCommentsUrl() != null && docNewsEntity.getCommentsUrl().contains("type=adv")) {
                    return ITEM_VIEW_TYPE_ADV;
                } else {
                    if (docNewsEntity.getType() != null && NEWS_TYPE_SLIDE.equalsIgnoreCase(docNewsEntity.getType())) {
                        return ITEM_VIEW_TYPE_SLIDE;
                    }
                }
                return ITEM_VIEW_TYPE_DOC;
            }
        };
        // Builds the holder for a row. newsType "3", "2" and "1" each force one layout for every
        // row; any other value picks the layout from getItemViewType(position).
        ViewHolderCreator<NewsListEntity> viewHolderCreator = new ViewHolderCreator<NewsListEntity>() {
            @Override
            public ViewHolderBase<NewsListEntity> createViewHolder(int position) {
                ViewHolderBase<NewsListEntity> viewHolderBase = null;
                // newsType "3": image card with title, view and square counts, time and tag chips.
                if (newsType.equals("3")) {
                    viewHolderBase = new ViewHolderBase<NewsListEntity>() {

                        private TextView mItemTitle;
                        private ImageView mImg_zjbg;
                        private TextView newslistitem_comments;
                        private TextView newslistitem_square;
                        private TextView newslistitem_time;
                        private TextView newslistitem_types;
                        private LinearLayout mZjTag;

                        @Override
                        public View createView(LayoutInflater layoutInflater) {
                            // Inflated with a null parent, so the root layout params from the XML
                            // are not applied here.
                            View newsListItemView = layoutInflater.inflate(R.layout.newvideodetail_header, null);
                            mItemTitle = (TextView) ButterKnife.findById(newsListItemView, R.id.video_list_item_news_list_title);
                            newslistitem_time = (TextView) ButterKnife.findById(newsListItemView, R.id.video_newslistitem_time);
                            newslistitem_comments = (TextView) ButterKnife.findById(newsListItemView, R.id.video_newslistitem_comments);
                            newslistitem_types = (TextView) ButterKnife.findById(newsListItemView, R.id.video_newslistitem_types);
                            newslistitem_square = (TextView) ButterKnife.findById(newsListItemView, R.id.video_newslistitem_square);
                            mImg_zjbg = (ImageView) ButterKnife.findById(newsListItemView, R.id.video_img_bg);
                            mZjTag = (LinearLayout) ButterKnife.findById(newsListItemView, R.id.video_item_tag);
                            return newsListItemView;
                        }

                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void showData(int position, final NewsListEntity newsListEntity) {
                            if (newsListEntity != null) {
                                String type = newsListEntity.getType();
                                if (!CommonUtils.isEmpty(newsListEntity.getTitle())) {
                                    mItemTitle.setText(newsListEntity.getTitle());
                                    // A title is grey when onItemClick has stored true in
                                    // preferences under the item's id, and black otherwise. The
                                    // colour is set both ways because row views are reused for
                                    // other items.
                                    if (PreferencesUtils.getBoolean(mContext, newsListEntity.getId(), false)) {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                    } else {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    mItemTitle.setText("");
                                }
                                // Missing counts show "0" rather than leaving the previous item's
                                // number in a reused row.
                                if (!CommonUtils.isEmpty(newsListEntity.getSquare())) {
                                    newslistitem_square.setText(newsListEntity.getSquare());
                                } else {
                                    newslistitem_square.setText("0");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getViews())) {
                                    newslistitem_comments.setText(newsListEntity.getViews());
                                } else {
                                    newslistitem_comments.setText("0");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getUpdateTime())) {
                                    // The update time is treated as seconds: appending three zeros
                                    // turns it into milliseconds for getSmartDate, so "1500000000"
                                    // becomes "1500000000000". A result of exactly ten characters
                                    // gets three more zeros.
                                    String updateTime = newsListEntity.getUpdateTime() + "000";
                                    try {
                                        String dateTime = DateUtils.getSmartDate(Long.valueOf(updateTime.length() == 10 ? updateTime + "000" : updateTime));
                                        newslistitem_time.setText("" + dateTime);
                                    } catch (Exception e) {
                                        newslistitem_time.setText("" + newsListEntity.getUpdateTime());
                                    }
                                } else {
                                    newslistitem_time.setText("");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getThumbnail())) {
                                    ImageLoader.getInstance().displayImage(newsListEntity.getThumbnail(), mImg_zjbg);
                                } else {
                                    mImg_zjbg.setImageResource(R.drawable.item_default);
                                }
                                // Chips are rebuilt on every bind; clearing them first stops a
                                // reused row from keeping the previous item's chips.
                                mZjTag.removeAllViews();
                                // Type "1" gets a single fixed chip with the topic background and
                                // no touch handler; only other types list their categories.
                                if (type != null && "1".equals(type)) {
                                    //专题
                                    TextView tv = new TextView(mContext);
                                    tv.setText("专题");
                                    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                    LinearLayout.LayoutParams re = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    // Each chip keeps a 40 px gap on its right and fills the row's
                                    // height.
                                    re.setMargins(0, 0, 40, 0);
                                    tv.setLayoutParams(re);
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                    tv.setBackground(getResources().getDrawable(R.drawable.bg_topic));
                                    mZjTag.addView(tv);
                                } else if (newsListEntity.getCategory() != null && newsListEntity.getCategory().size() > 0) {
                                    // One chip per category, in list order; a null or empty
                                    // category list leaves the row without chips.
                                    for (final TagInfo tagInfo : newsListEntity.getCategory()) {
                                        TextView tv = new TextView(mContext);
                                        tv.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                // Pressing a chip opens AskBarTagActivity with that
                                                // category's id and url; it reacts on ACTION_DOWN
                                                // rather than on release.
                                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                    Bundle data = new Bundle();
                                                    data.putString("id", tagInfo.getId());
                                                    data.putString("url", tagInfo.getUrl());
                                                    readyGo(AskBarTagActivity.class, data);
                                                }
                                                // Returning true claims the whole touch for the
                                                // chip.
                                                return true;
                                            }
                                        });
                                        tv.setText(tagInfo.getName());
                                        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                        LinearLayout.LayoutParams re = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        re.setMargins(0, 0, 40, 0);
                                        tv.setLayoutParams(re);
                                        tv.setTextColor(getResources().getColor(R.color.white));
                                        tv.setBackground(getResources().getDrawable(R.drawable.bg_category));
                                        mZjTag.addView(tv);
                                    }
                                }
                            }
                        }
                    };
                } else if (newsType.equals("2")) {
                    // newsType "2": expert card with a background image, expert photo, name and
                    // title line, plus the same counts, time and chips as above.
                    viewHolderBase = new ViewHolderBase<NewsListEntity>() {

                        private TextView mItemTitle;
                        private ImageView mImg_zjbg;
                        private CircleImageView mZjImg;
                        private TextView mZjName;
                        private TextView mZjIntro;
                        private TextView newslistitem_comments;
                        private TextView newslistitem_square;
                        private TextView newslistitem_time;
                        private TextView newslistitem_types;
                        private LinearLayout mZjTag;

                        @Override
                        public View createView(LayoutInflater layoutInflater) {
                            View newsListItemView = layoutInflater.inflate(R.layout.list_item_answer_list, null);
                            mItemTitle = (TextView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_title);
                            newslistitem_time = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_time);
                            newslistitem_comments = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_comments);
                            newslistitem_types = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_types);
                            newslistitem_square = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_square);
                            mImg_zjbg = (ImageView) ButterKnife.findById(newsListItemView, R.id.img_zjbg);
                            mZjImg = (CircleImageView) ButterKnife.findById(newsListItemView, R.id.zjImg);
                            mZjName = (TextView) ButterKnife.findById(newsListItemView, R.id.zjName);
                            mZjIntro = (TextView) ButterKnife.findById(newsListItemView, R.id.zjIntro);
                            mZjTag = (LinearLayout) ButterKnife.findById(newsListItemView, R.id.item_tag);
                            return newsListItemView;
                        }

                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void showData(int position, final NewsListEntity newsListEntity) {
                            if (newsListEntity != null) {
                                String type = newsListEntity.getType();
                                // The expert views are made visible on every bind because topic
                                // rows below hide them, and the row view may be reused.
                                mZjImg.setVisibility(View.VISIBLE);
                                mZjName.setVisibility(View.VISIBLE);
                                mZjIntro.setVisibility(View.VISIBLE);

                                if (!CommonUtils.isEmpty(newsListEntity.getTitle())) {
                                    mItemTitle.setText(newsListEntity.getTitle());
                                    if (PreferencesUtils.getBoolean(mContext, newsListEntity.getId(), false)) {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                    } else {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    mItemTitle.setText("");
                                }

                                if (!CommonUtils.isEmpty(newsListEntity.getSquare())) {
                                    newslistitem_square.setText(newsListEntity.getSquare());
                                } else {
                                    newslistitem_square.setText("0");

                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getViews())) {
                                    newslistitem_comments.setText(newsListEntity.getViews());
                                } else {
                                    newslistitem_comments.setText("0");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getUpdateTime())) {
                                    String updateTime = newsListEntity.getUpdateTime() + "000";
                                    try {
                                        String dateTime = DateUtils.getSmartDate(Long.valueOf(updateTime.length() == 10 ? updateTime + "000" : updateTime));
                                        newslistitem_time.setText("" + dateTime);
                                    } catch (Exception e) {
                                        newslistitem_time.setText("" + newsListEntity.getUpdateTime());
                                    }
                                } else {
                                    newslistitem_time.setText("");
                                }
                                // Expert photo, name and title line come from the zhuanjia fields;
                                // an empty name or title line clears the text.
                                if (!CommonUtils.isEmpty(newsListEntity.getZhuanjia_img())) {
                                    ImageLoader.getInstance().displayImage(newsListEntity.getZhuanjia_img(), mZjImg);
                                }

                                if (!CommonUtils.isEmpty(newsListEntity.getZhuanjia_name())) {
                                    mZjName.setText(newsListEntity.getZhuanjia_name());
                                } else {
                                    mZjName.setText("");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getZhuanjia_touxian())) {
                                    mZjIntro.setText(newsListEntity.getZhuanjia_touxian());
                                } else {
                                    mZjIntro.setText("");
                                }
                                // The card background uses background_img and falls back to the
                                // default drawable.
                                if (!CommonUtils.isEmpty(newsListEntity.getBackground_img())) {
                                    ImageLoader.getInstance().displayImage(newsListEntity.getBackground_img(), mImg_zjbg);
                                } else {
                                    mImg_zjbg.setImageResource(R.drawable.item_default);
                                }
                                mZjTag.removeAllViews();
                                // Topic rows (type "1") hide the expert block and show only the
                                // fixed chip.
                                if (type != null && "1".equals(type)) {
                                    //专题
                                    mZjImg.setVisibility(View.GONE);
                                    mZjName.setVisibility(View.GONE);
                                    mZjIntro.setVisibility(View.GONE);
                                    TextView tv = new TextView(mContext);
                                    tv.setText("专题");
                                    tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                    LinearLayout.LayoutParams re = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                                    re.setMargins(0, 0, 40, 0);
                                    tv.setLayoutParams(re);
                                    tv.setTextColor(getResources().getColor(R.color.white));
                                    tv.setBackground(getResources().getDrawable(R.drawable.bg_topic));
                                    mZjTag.addView(tv);
                                } else if (newsListEntity.getCategory() != null && newsListEntity.getCategory().size() > 0) {
                                    for (final TagInfo tagInfo : newsListEntity.getCategory()) {
                                        TextView tv = new TextView(mContext);
                                        tv.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                                    Bundle data = new Bundle();
                                                    data.putString("id", tagInfo.getId());
                                                    data.putString("url", tagInfo.getUrl());
                                                    readyGo(AskBarTagActivity.class, data);
                                                }
                                                return true;
                                            }
                                        });
                                        tv.setText(tagInfo.getName());
                                        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                                        LinearLayout.LayoutParams re = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        re.setMargins(0, 0, 40, 0);
                                        tv.setLayoutParams(re);
                                        tv.setTextColor(getResources().getColor(R.color.white));
                                        tv.setBackground(getResources().getDrawable(R.drawable.bg_category));
                                        mZjTag.addView(tv);
                                    }
                                }
                            }
                        }
                    };
                } else if (newsType.equals("1")) {
                    // newsType "1": title, one thumbnail, and a label chosen from commentsUrl.
                    viewHolderBase = new ViewHolderBase<NewsListEntity>() {

                        private TextView mItemTitle;
                        private ImageView mItemImage;
                        private TextView newslistitem_comments;
                        private TextView newslistitem_square;
                        private TextView newslistitem_time;
                        private TextView newslistitem_types;

                        @Override
                        public View createView(LayoutInflater layoutInflater) {
                            View newsListItemView = layoutInflater.inflate(R.layout.list_item3_news_list, null);
                            mItemTitle = (TextView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_title);
                            mItemImage = (ImageView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_image);
                            newslistitem_time = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_time);
                            newslistitem_comments = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_comments);
                            newslistitem_types = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_types);
                            newslistitem_square = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_square);
                            return newsListItemView;
                        }

                        @Override
                        public void showData(int position, final NewsListEntity newsListEntity) {
                            if (newsListEntity != null) {
                                if (!CommonUtils.isEmpty(newsListEntity.getTitle())) {
                                    mItemTitle.setText(newsListEntity.getTitle());
                                    if (PreferencesUtils.getBoolean(mContext, newsListEntity.getId(), false)) {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                    } else {
                                        mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                    }
                                } else {
                                    mItemTitle.setText("");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getSquare())) {
                                    newslistitem_square.setText(newsListEntity.getSquare());
                                } else {
                                    newslistitem_square.setText("0");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getViews())) {
                                    newslistitem_comments.setText(newsListEntity.getViews());
                                } else {
                                    newslistitem_comments.setText("0");
                                }
                                if (!CommonUtils.isEmpty(newsListEntity.getUpdateTime())) {
                                    String updateTime = newsListEntity.getUpdateTime() + "000";
                                    try {
                                        String dateTime = DateUtils.getSmartDate(Long.valueOf(updateTime.length() == 10 ? updateTime + "000" : updateTime));
                                        newslistitem_time.setText("" + dateTime);
                                    } catch (Exception e) {
                                        newslistitem_time.setText("" + newsListEntity.getUpdateTime());
                                    }
                                } else {
                                    newslistitem_time.setText("");
                                }

                                // Label rules: "type=tg" shows the "推广" label; otherwise "type=zt"
                                // or "specialid=" shows the "专题" label; any other URL, or a null
                                // one, hides the label. The order matters when a URL contains more
                                // than one marker.
                                if (newsListEntity.getCommentsUrl() != null && newsListEntity.getCommentsUrl().contains("type=tg")) {
                                    newslistitem_types.setText("推广");
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (newsListEntity.getCommentsUrl() != null && (newsListEntity.getCommentsUrl().contains("type=zt") || newsListEntity.getCommentsUrl().contains("specialid="))) {
                                    newslistitem_types.setText("专题");
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else {
                                    newslistitem_types.setVisibility(View.GONE);
                                }
                                // The thumbnail view collapses when there is no thumbnail URL and
                                // is made visible again otherwise, because views are reused.
                                if (!CommonUtils.isEmpty(newsListEntity.getThumbnail())) {
                                    mItemImage.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(newsListEntity.getThumbnail(), mItemImage);
                                } else {
                                    mItemImage.setVisibility(View.GONE);
                                }
                            }
                        }
                    };
                } else {
                    // Any other newsType: the layout follows the row's view type. All three values
                    // getItemViewType can return have a case, so a holder is always created here.
                    switch (mListViewAdapter.getItemViewType(position)) {
                        case ITEM_VIEW_TYPE_SLIDE:
                            viewHolderBase = new ViewHolderBase<NewsListEntity>() {

                                private TextView mItemTitle;
                                private ImageContainerLayout mItemImageContainerLayout;
                                private TextView newslistitem_comments;
                                private TextView newslistitem_square;
                                private TextView newslistitem_time;

                                @Override
                                public View createView(LayoutInflater layoutInflater) {
                                    // SLIDE rows: title, up to three images in an
                                    // ImageContainerLayout, counts and time.
                                    View newsListItemView = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                                    mItemTitle = (TextView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_slide_title);
                                    mItemImageContainerLayout = (ImageContainerLayout) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_slide_image_container);
                                    newslistitem_time = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_time);
                                    newslistitem_comments = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_comments);
                                    newslistitem_square = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_square);
                                    return newsListItemView;
                                }

                                @Override
                                public void showData(int position, final NewsListEntity newsListEntity) {
                                    if (newsListEntity != null) {
                                        if (!CommonUtils.isEmpty(newsListEntity.getTitle())) {
                                            mItemTitle.setText(newsListEntity.getTitle());
                                            if (PreferencesUtils.getBoolean(mContext, newsListEntity.getId(), false)) {
                                                mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                            } else {
                                                mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                            }
                                        } else {
                                            mItemTitle.setText("");
                                        }

                                        // With no images the container is GONE; it is set VISIBLE
                                        // again otherwise, because rows are reused.
                                        if (newsListEntity.getImages() != null && !newsListEntity.getImages().isEmpty()) {
                                            mItemImageContainerLayout.setVisibility(View.VISIBLE);
                                            // Only the first three images are passed: with five
                                            // images, subList(0, 3) hands over items 0, 1 and 2.
                                            if (newsListEntity.getImages().size() > 3) {
                                                mItemImageContainerLayout.refreshContent(newsListEntity.getImages().subList(0, 3));
                                            } else {
                                                mItemImageContainerLayout.refreshContent(newsListEntity.getImages());
                                            }
                                        } else {
                                            mItemImageContainerLayout.setVisibility(View.GONE);
                                        }

                                        if (!CommonUtils.isEmpty(newsListEntity.getViews())) {
                                            newslistitem_comments.setText(newsListEntity.getViews());
                                        } else {
                                            newslistitem_comments.setText("0");
                                        }
                                        if (!CommonUtils.isEmpty(newsListEntity.getSquare())) {
                                            newslistitem_square.setText(newsListEntity.getSquare());
                                        } else {
                                            newslistitem_square.setText("0");
                                        }
                                        if (!CommonUtils.isEmpty(newsListEntity.getUpdateTime())) {
                                            String updateTime = newsListEntity.getUpdateTime() + "000";
                                            try {
                                                String dateTime = DateUtils.getSmartDate(Long.valueOf(updateTime.length() == 10 ? updateTime + "000" : updateTime));
                                                newslistitem_time.setText("" + dateTime);
                                            } catch (Exception e) {
                                                newslistitem_time.setText("" + newsListEntity.getUpdateTime());
                                            }
                                        } else {
                                            newslistitem_time.setText("");
                                        }
                                    }
                                }
                            };
                            break;
                        case ITEM_VIEW_TYPE_DOC:
                            // DOC rows follow the same title, count, time, label and thumbnail
                            // rules as the newsType "1" layout, but inflate list_item2_news_list.
                            viewHolderBase = new ViewHolderBase<NewsListEntity>() {

                                private TextView mItemTitle;
                                private ImageView mItemImage;
                                private TextView newslistitem_comments;
                                private TextView newslistitem_square;
                                private TextView newslistitem_time;
                                private TextView newslistitem_types;

                                @Override
                                public View createView(LayoutInflater layoutInflater) {
                                    View newsListItemView = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                                    mItemTitle = (TextView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_title);
                                    mItemImage = (ImageView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_image);
                                    newslistitem_time = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_time);
                                    newslistitem_comments = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_comments);
                                    newslistitem_types = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_types);
                                    newslistitem_square = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_square);
                                    return newsListItemView;
                                }

                                @Override
                                public void showData(int position, final NewsListEntity newsListEntity) {
                                    if (newsListEntity != null) {
                                        if (!CommonUtils.isEmpty(newsListEntity.getTitle())) {
                                            mItemTitle.setText(newsListEntity.getTitle());
                                            if (PreferencesUtils.getBoolean(mContext, newsListEntity.getId(), false)) {
                                                mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                            } else {
                                                mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                            }
                                        } else {
                                            mItemTitle.setText("");
                                        }
                                        if (!CommonUtils.isEmpty(newsListEntity.getSquare())) {
                                            newslistitem_square.setText(newsListEntity.getSquare());
                                        } else {
                                            newslistitem_square.setText("0");

                                        }
                                        if (!CommonUtils.isEmpty(newsListEntity.getViews())) {
                                            newslistitem_comments.setText(newsListEntity.getViews());
                                        } else {
                                            newslistitem_comments.setText("0");
                                        }

                                        if (!CommonUtils.isEmpty(newsListEntity.getUpdateTime())) {
                                            String updateTime = newsListEntity.getUpdateTime() + "000";
                                            try {
                                                String dateTime = DateUtils.getSmartDate(Long.valueOf(updateTime.length() == 10 ? updateTime + "000" : updateTime));
                                                newslistitem_time.setText("" + dateTime);
                                            } catch (Exception e) {
                                                newslistitem_time.setText("" + newsListEntity.getUpdateTime());
                                            }
                                        } else {
                                            newslistitem_time.setText("");
                                        }
                                        // The same label rules as the newsType "1" layout, with
                                        // commentsUrl read once into a local.
                                        String commentsUrl = newsListEntity.getCommentsUrl();
                                        if (commentsUrl != null && commentsUrl.contains("type=tg")) {
                                            newslistitem_types.setText("推广");
                                            newslistitem_types.setVisibility(View.VISIBLE);
                                        } else if (commentsUrl != null && (commentsUrl.contains("type=zt") || commentsUrl.contains("specialid="))) {
                                            newslistitem_types.setText("专题");
                                            newslistitem_types.setVisibility(View.VISIBLE);
                                        } else {
                                            newslistitem_types.setVisibility(View.GONE);
                                        }

                                        if (!CommonUtils.isEmpty(newsListEntity.getThumbnail())) {
                                            mItemImage.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(newsListEntity.getThumbnail(), mItemImage);
                                        } else {
                                            mItemImage.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            };
                            break;
                        case ITEM_VIEW_TYPE_ADV:
                            // ADV rows show only the image, view count and time; no title is
                            // bound.
                            viewHolderBase = new ViewHolderBase<NewsListEntity>() {
                                private TextView newslistitem_time;
                                private TextView newslistitem_comments;
                                private ImageView mItemImage;

                                @Override
                                public View createView(LayoutInflater layoutInflater) {
                                    View newsListItemView = layoutInflater.inflate(R.layout.list_item_news_adv, null);
                                    mItemImage = (ImageView) ButterKnife.findById(newsListItemView, R.id.list_item_news_list_image);
                                    newslistitem_time = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_time);
                                    newslistitem_comments = (TextView) ButterKnife.findById(newsListItemView, R.id.newslistitem_comments);

                                    return newsListItemView;
                                }

                                @Override
                                public void showData(int position, final NewsListEntity newsListEntity) {
                                    if (newsListEntity != null) {
                                        if (!CommonUtils.isEmpty(newsListEntity.getViews())) {
                                            newslistitem_comments.setText(newsListEntity.getViews());
                                        } else {
                                            newslistitem_comments.setText("0");
                                        }
                                        if (!CommonUtils.isEmpty(newsListEntity.getUpdateTime())) {
                                            String updateTime = newsListEntity.getUpdateTime() + "000";
                                            try {
                                                String dateTime = DateUtils.getSmartDate(Long.valueOf(updateTime.length() == 10 ? updateTime + "000" : updateTime));
                                                newslistitem_time.setText("" + dateTime);
                                            } catch (Exception e) {
                                                newslistitem_time.setText("" + newsListEntity.getUpdateTime());
                                            }
                                        } else {
                                            newslistitem_time.setText("");
                                        }
                                        if (!CommonUtils.isEmpty(newsListEntity.getThumbnail())) {
                                            mItemImage.setVisibility(View.VISIBLE);
                                            ImageLoader.getInstance().displayImage(newsListEntity.getThumbnail(), mItemImage);
                                        } else {
                                            mItemImage.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            };
                            break;
                    }
                }
                return viewHolderBase;
            }


        };
        // Holders for every row come from this creator.
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        // Adds the banner only when no header is present, so running this method again on the same
        // list does not stack two banners.
        if (mListView.getHeaderViewsCount() == 0)
            mListView.addHeaderView(mHeaderView);

        // The header is added before setAdapter because on older Android versions ListView rejects
        // addHeaderView once an adapter is set.
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // Drags on the list show or hide the container's top tag bar. The listener only watches
        // and returns false, so scrolling and item clicks work as usual.
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // A press records the starting Y and, once per fragment, looks for a
                // NewsContainerFragment among the fragment manager's fragments; if there are
                // several, the last one found is kept.
                if(action==MotionEvent.ACTION_DOWN){
                    mTouchY = event.getY();
                    if(parentFragment == null){
                        List<Fragment> fragments = getFragmentManager().getFragments();
                        for (Fragment fragment : fragments){
                            if(fragment!=null && fragment instanceof NewsContainerFragment)
                                parentFragment = fragment;
                        }
                    }


                }
                if(action==MotionEvent.ACTION_MOVE){
                    float move_y = event.getY();
                    // A drag of more than 30 px up hides the bar and more than 30 px down shows
                    // it, but only while tagH is 0. The call's return value goes into tagH, so a
                    // nonzero return blocks further toggles until release. Example: a press at
                    // y=500 and a move to y=460 gives −40, which hides the bar.
                    if(parentFragment!=null && move_y-mTouchY<-30 && tagH ==0)
                        tagH = ((NewsContainerFragment)parentFragment).hideTopTagRl();
                    else if(parentFragment!=null && move_y-mTouchY>30 && tagH ==0)
                        tagH = ((NewsContainerFragment)parentFragment).showTopTagRl();

                    // The reference point moves to the current Y plus tagH, so later moves are
                    // measured from here, shifted by the value the bar call returned.
                    mTouchY =  (event.getY()+tagH);

                    Log.i("newslistfragment","move_y = "+move_y+"mTouchY = "+mTouchY+"postion"+mListView.getPostion());

                }
                // Release clears tagH so the next drag can toggle the bar again.
                if(action==MotionEvent.ACTION_UP){
                    float up_y = event.getY();
                    tagH = 0;
                }
                return false;
            }
        });
        // Four colours cycle in the refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1), getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3), getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Only channel "7" runs the banner timer; the check uses the channel id that is current
        // when the views are built.
        if ("7".equals(mCurrentNewsId)) {
            startTimer();
        }
    }

    private View searchRl;
    private View mHeaderSearchView;
    private int mHeaderSearchViewHeight;

    private void addHeadSearch() {
        mHeaderSearchView = LayoutInflater.from(mContext).inflate(R.layout.news_search_item, null);
        searchRl = (View) ButterKnife.findById(mHeaderSearchView, R.id.search_rl);
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        mHeaderSearchView.measure(0,0);
        mHeaderSearchViewHeight = mHeaderSearchView.getMeasuredHeight();
        Log.i("newslistfragment", "height = "+mHeaderSearchViewHeight);
    }

    /**
     * Builds the banner header: a CycleViewPager with a title, an "n/total" indicator and an
     * indicator layout, all filled by refreshListData.
     */
    private void addHeadBanner() {
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.news_list_header_view, null);
        mHeaderViewPager = (CycleViewPager) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_pager);
        mHeaderViewIndicator = (TextView) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_indicator);
        mHeaderViewIndicatorLayout = (LinearLayout) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_indicator_layout);
        mHeaderViewTitle = (TextView) ButterKnife.findById(mHeaderView, R.id.news_list_header_view_title);
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        mHeaderViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.small_text));
        // The banner height is half the display width, making a 2:1 strip; a 1080 px wide display
        // gives 540 px.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getDisplayWidth(mContext) / 2));
    }

    /**
     * Does nothing when a timer already exists, so repeated calls never add a second schedule.
     */
    private void startTimer() {
        // 启动定时器，每5秒钟启动一次
        if(task ==null&&timer ==null){
            timer = new Timer();
            task = new MyTimerTask();
            // The first tick comes after 5 s and then every 5 s, each on the Timer's own thread.
            timer.schedule(task, 5000, 5000);
        }
    }

    @Override
    public void onPageSelected(int position, String newsId, String newType) {
        mCurrentNewsId = newsId;
        newsType = newType;

    }

    @Override
    public void refreshListData(final List<ResponseNewsListEntity> responseEntities) {
        try {
            // Undoes showError, which made the list INVISIBLE.
            if (mListView != null && mListView.getVisibility() == View.INVISIBLE)
                mListView.setVisibility(View.VISIBLE);

            if (mSwipeRefreshLayout != null)
                mSwipeRefreshLayout.setRefreshing(false);
            // Nothing changes when there is no first group or it has no items; the refresh spinner
            // has already been stopped above.
            if (responseEntities == null || responseEntities.isEmpty() || responseEntities.get(0).getItem() == null)
                return;
            // Example: two groups on newsType "0" give list plus banner; two groups on newsType
            // "3" give the list only, and the header is removed in the else branch.
            if (responseEntities.size() >= 2 && !"3".equals(newsType)) {
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    if (responseEntities.get(0).getItem() != null) {
                        mListViewAdapter.getDataList().addAll(responseEntities.get(0).getItem());
                        mListViewAdapter.notifyDataSetChanged();
                    }
                }

                // 第二组数据作为顶部轮播图
                mHeaderViewPagerAdapter = new PagerAdapter() {

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public int getCount() {
                        // The adapter reads the responseEntities captured from this call, so the
                        // banner keeps this refresh's items until the next refresh builds a new
                        // adapter.
                        return responseEntities.get(1).getItem() == null ? 0 : responseEntities.get(1).getItem().size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, final int position) {
                        // Each page is a new FIT_XY ImageView loaded from the banner item's
                        // thumbnail.
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage(responseEntities.get(1).getItem().get(position).getThumbnail(), imageView);
                        // A banner tap goes straight to navigateToNewsDetail with the banner item;
                        // taps within a second of the last accepted one are ignored.
                        imageView.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                navigateToNewsDetail(position, responseEntities.get(1).getItem().get(position));
                            }
                        });
                        // The view is added only if it has no parent, which keeps addView from
                        // throwing for a view that is already attached.
                        if (imageView.getParent() == null) {
                            container.addView(imageView);
                        }
                        return imageView;

                    }

                    @Override
                    public CharSequence getPageTitle(final int position) {
                        return responseEntities.get(1).getItem().get(position).getTitle();
                    }

                    @Override
                    public int getItemPosition(Object object) {
                        // POSITION_NONE makes the pager drop and rebuild every page whenever the
                        // adapter reports a change.
                        return POSITION_NONE;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        ImageView imageView = (ImageView) object;
                        if (imageView.getParent() != null)
                            container.removeView(imageView);
                    }
                };
                // advPageSize gives the timer its wrap point.
                advPageSize = mHeaderViewPagerAdapter.getCount();

                mHeaderViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only positions 1 to getCount() update the banner: position p shows item
                        // p−1's title and "p/count". Example: with count 4, position 2 shows item
                        // 1's title and "2/4". Positions outside that range are ignored.
                        if (position < 1 || position > mHeaderViewPagerAdapter.getCount()) {
                        } else {
                            currentAdvPageSize = position;
                            mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(position - 1));
                            mHeaderViewIndicator.setText(position + "/" + mHeaderViewPagerAdapter.getCount());
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                mHeaderViewPager.setAdapter(mHeaderViewPagerAdapter);

                // A single banner hides the indicator and calls setCanScroll(false); more banners
                // start the indicator at "1/count".
                if (responseEntities.get(1).getItem().size() == 1) {
                    mHeaderViewIndicator.setVisibility(View.GONE);
                    mHeaderViewPager.setCanScroll(false);
                } else {
                    mHeaderViewIndicator.setVisibility(View.VISIBLE);
                    mHeaderViewIndicator.setText("1/" + mHeaderViewPagerAdapter.getCount());
                }
                // The title starts at item 0 before the pager reports any page change.
                mHeaderViewTitle.setText(mHeaderViewPagerAdapter.getPageTitle(0));
            } else {

                // Single-group results, and any result on newsType "3": newsType "2" and "3" drop
                // the banner header, and then group 0 replaces the list.
                if ("2".equals(newsType) || "3".equals(newsType)) {
                    if (mListView != null && mListView.getHeaderViewsCount() > 0)
                        mListView.removeHeaderView(mHeaderView);
                }
                if (mListViewAdapter != null) {
                    mListViewAdapter.getDataList().clear();
                    mListViewAdapter.getDataList().addAll(responseEntities.get(0).getItem());
                    mListViewAdapter.notifyDataSetChanged();
                }
            }

            // Every channel except "7" loses the banner header here, whichever branch ran.
            if (!"7".equals(mCurrentNewsId) && mListView != null && mListView.getHeaderViewsCount() > 0)
                mListView.removeHeaderView(mHeaderView);

            if (mListView != null) {
                // More pages load only while group 0's totalPage is greater than the current page;
                // totalPage 3 after page 1 keeps loading on, and totalPage 1 turns it off.
                if (responseEntities.get(0).getTotalPage() > mCurrentPage)
                    mListView.setCanLoadMore(true);
                else
                    mListView.setCanLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMoreListData(List<ResponseNewsListEntity> responseNewsListEntity) {
        // The load-more state ends first, so the footer stops even when the result is empty.
        if (mListView != null)
            mListView.onLoadMoreComplete();
        if (responseNewsListEntity == null || responseNewsListEntity.isEmpty() || responseNewsListEntity.get(0).getItem() == null)
            return;
        if (mListViewAdapter != null) {
            // Appends group 0 of the next page below the existing rows; other groups are ignored
            // and the banner is left unchanged.
            mListViewAdapter.getDataList().addAll(responseNewsListEntity.get(0).getItem());
            mListViewAdapter.notifyDataSetChanged();
        }
        // Same rule as a refresh, with mCurrentPage already raised by onLoadMore: page 3 of
        // totalPage 3 turns loading off.
        if (responseNewsListEntity.get(0).getTotalPage() > mCurrentPage)
            mListView.setCanLoadMore(true);
        else
            mListView.setCanLoadMore(false);
    }

    @Override
    public void navigateToNewsDetail(final int position, final NewsListEntity newsListEntity) {
        // newsType "2" rows open AskBarTagActivity for type "1" and AskBarDetailActivity for any
        // other type, both with the item's id and url.
        if ("2".equals(newsType)) {
            String type = newsListEntity.getType();
            if (type != null && "1".equals(type)) {
                Bundle data = new Bundle();
                data.putString("id", newsListEntity.getId());
                data.putString("url", newsListEntity.getUrl());
                readyGo(AskBarTagActivity.class, data);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", newsListEntity.getUrl());
                bundle.putString("id", newsListEntity.getId());
                readyGo(AskBarDetailActivity.class, bundle);
            }
        } else {
            // Other newsTypes route by the item's type: "doc", "live", "slide", and a toast for
            // anything else.
            if (newsListEntity.getType().equals("doc")) {
                // A doc whose commentsUrl contains none of "type=adv", "type=forward" and
                // "type=zt" opens as a special topic, a live item or an article. If any of the
                // three is present, the commentsUrl itself goes to NewsDetail2Activity.
                if (!newsListEntity.getCommentsUrl().contains("type=adv") && !newsListEntity.getCommentsUrl().contains("type=forward") && !newsListEntity.getCommentsUrl().contains("type=zt")) {
                    if (newsListEntity.getCommentsUrl().contains("specialid=")) {
                        // The special id is the text after the last "specialid=";
                        // "...&specialid=42" splits into two parts and yields "42". Nothing opens
                        // if no text follows the marker, because the split then has one part.
                        String[] split = newsListEntity.getCommentsUrl().split("specialid=");
                        if (split != null && split.length > 1) {
                            // The id is appended to the ServerAddress.of base URL, and the topic's
                            // title and thumbnail travel with the intent.
                            String url = ServerAddress.of("http://news.example/index.php?m=app&c=index&a=get_special_news&specialid=") + split[split.length - 1];
                            Intent intent = new Intent(mContext, ZhuanTiActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", newsListEntity.getTitle());
                            intent.putExtra("img", newsListEntity.getThumbnail());
                            startActivity(intent);
                        }
                    } else if (newsListEntity.getCommentsUrl().contains("type=live")) {
                        // Live docs fetch their detail from commentsUrl through loadLiveDetail.
                        loadLiveDetail(newsListEntity);
                    } else {
                        Bundle data = new Bundle();
                        // Plain articles pass the link URL, the id and the thumbnail to
                        // NewsDetailActivity.
                        data.putString("INTENT_TAG_URL", newsListEntity.getLink().getUrl());
                        data.putString("aid", newsListEntity.getId());
                        data.putString("thumnail", newsListEntity.getThumbnail());
                        readyGo(NewsDetailActivity.class, data);
                    }

                } else {
                    // The marked docs open NewsDetail2Activity with title, thumbnail and the raw
                    // commentsUrl.
                    Intent intent = new Intent(mContext, NewsDetail2Activity.class);
                    intent.putExtra("title", newsListEntity.getTitle());
                    intent.putExtra("thumb", newsListEntity.getThumbnail());
                    intent.putExtra("url", newsListEntity.getCommentsUrl());
                    // A commentsUrl containing "share=true" adds the share extra; otherwise the
                    // extra is left out.
                    if(newsListEntity.getCommentsUrl().contains("share=true")){
                        intent.putExtra("share", true);
                    }
                    startActivity(intent);
                }
            } else if (newsListEntity.getType().equals("live")) {
                // Items typed "live" use the same live-detail request as live docs.
                loadLiveDetail(newsListEntity);
            } else if (newsListEntity.getType().equals("slide")) {
                final Bundle bundle = new Bundle();
                // Slide items open the gallery with the link URL under BUNDLE_KEY_ID, plus the
                // thumbnail and id.
                bundle.putString("BUNDLE_KEY_ID", newsListEntity.getLink().getUrl());
                bundle.putString("thumnail", newsListEntity.getThumbnail());
                bundle.putString("aid", newsListEntity.getId());
                readyGo(NewsImageGalleryActivity.class, bundle);
            } else {
                showToast("Comming soon...");
            }
        }
    }

    /**
     * Sends a Volley GsonRequest for the item's commentsUrl and parses the body as JsonResult;
     * code 200 copies the data map's string fields into a LiveDetailResult.
     */
    private void loadLiveDetail(final NewsListEntity newsListEntity) {
        GsonRequest<JsonResult> request = new GsonRequest<>(newsListEntity.getCommentsUrl(), null, new TypeToken<JsonResult>() {
        }.getType(), new Response.Listener<JsonResult>() {
            @Override
            public void onResponse(JsonResult response) {
                if (response.getCode() == 200) {
                    Map map = (Map) response.getData();
                    LiveDetailResult liveDetailResult = new LiveDetailResult();
                    liveDetailResult.setId((String) map.get("id"));
                    liveDetailResult.setCatid((String) map.get("catid"));
                    liveDetailResult.setTitle((String) map.get("title"));
                    liveDetailResult.setThumb((String) map.get("thumb"));
                    liveDetailResult.setDescription((String) map.get("description"));
                    liveDetailResult.setContent((String) map.get("content"));
                    liveDetailResult.setUrl((String) map.get("url"));
                    liveDetailResult.setStatus((String) map.get("status"));
                    liveDetailResult.setBtime_gid((String) map.get("btime_gid"));
                    liveDetailResult.setOrient_type((String) map.get("orient_type"));
                    liveDetailResult.setLive_type((String) map.get("live_type"));
                    liveDetailResult.setRtmp((String) map.get("rtmp"));

                    String orient_type = liveDetailResult.getOrient_type();
                } else {
                    // Any code other than 200 shows the data's text in a toast.
                    ToastUtil.show(getActivity(), response.getData().toString());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On error, every queued request tagged "loadLiveDetail" is cancelled, not just
                // this one.
                VolleyHelper.getInstance().getRequestQueue().cancelAll("loadLiveDetail");

            }
        });
        // This is the tag the error handler cancels by.
        request.setTag("loadLiveDetail");
        // Lets Volley's cache answer repeats of this request.
        request.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    /**
     * Hides the list and shows an empty view whose click reloads page 1 as a refresh.
     */
    @Override
    public void showError(String error) {
        // The spinner stops first, so a failed refresh does not leave it running.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mListView != null && mListView.getVisibility() == View.VISIBLE)
            mListView.setVisibility(View.INVISIBLE);

        toggleShowEmpty(true, "\u7f51\u7edc\u5f02\u5e38\uff0c\u70b9\u51fb\u5c4f\u5e55\u91cd\u8bd5~", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts again from page 1, whatever page the failed load asked for.
                mCurrentPage = 1;
                mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA,
                        mCurrentNewsId, mCurrentPage, false);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // ListView positions include header rows, so subtracting them gives the data index;
            // with the banner header present, a tap on the first news row arrives as 1 and maps to
            // 0.
            int RealPostion = position - mListView.getHeaderViewsCount();
            // Taps on the header or on a footer fall outside the data list and are ignored.
            if (RealPostion < 0 || RealPostion >= mListViewAdapter.getDataList().size())
                return;
            NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(RealPostion);
            mNewsListPresenter.onItemClickListener(RealPostion, newsListEntity);
            // Marks the item as read under its id; notifyDataSetChanged then redraws the rows, and
            // showData greys the titles of stored ids.
            PreferencesUtils.putBoolean(mContext, newsListEntity.getId(), true);
            mListViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh shows the container's top bar again if a drag hid it.
        if(parentFragment!=null){
            ((NewsContainerFragment) parentFragment).showTopTagRl();
        }
        // A refresh restarts paging at page 1 and passes true, where onFirstUserVisible passes
        // false.
        mCurrentPage = 1;
        mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId,
                mCurrentPage, true);

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so addMoreListData compares totalPage against the
        // page just requested.
        mCurrentPage++;
        mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_LOAD_MORE_DATA, mCurrentNewsId,
                mCurrentPage, true);
    }

    /**
     * Click listener that drops clicks arriving within MIN_CLICK_DELAY_TIME ms of the last
     * accepted one; each instance keeps its own time.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Strictly more than 1000 ms must pass. If a click at T is accepted, clicks at T+500
            // or T+1000 are dropped, and one at T+1200 is accepted and becomes the new reference;
            // the first click always passes because lastClickTime starts at 0.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_list;
    }

    /**
     * The container fragment is found lazily on the first press; it stays null if none is among
     * the fragments, and then the top bar is never toggled.
     */
    private Fragment parentFragment;

    /**
     * Y of the reference point that the 30 px drag threshold is measured from.
     */
    private float mTouchY;
    /**
     * Value returned by the container's hide or show call during the current drag; 0 means the bar
     * can still be toggled.
     */
    private float tagH;

    /**
     * Runs on the Timer thread and only posts message 1 to the handler, which does the pager move.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message); // 发送消息
        }
    }

    /**
     * Created with the fragment and bound to the Looper of the thread that creates it, so banner
     * moves run there rather than on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handler接收到消息后就会执行此方法
            super.handleMessage(msg);
            // Does nothing until a refresh has built a banner.
            if (advPageSize > 0) {
                // On the last page it jumps to page 1 without animation; otherwise it animates to
                // the next page. With three banners the order is 1, 2, 3, then back to 1.
                // currentAdvPageSize itself is updated by the pager's onPageSelected, not here.
                if (currentAdvPageSize == advPageSize) {
                    //最后一页，false(不显示翻页动画效果)
                    mHeaderViewPager.setCurrentItem(1, false);//第一页
                } else {
                    mHeaderViewPager.setCurrentItem(currentAdvPageSize + 1, true);
                }
            }
        }
    };

}
