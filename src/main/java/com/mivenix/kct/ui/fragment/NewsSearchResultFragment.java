/*
 * Shows keyword search results as a paged list with pull-to-refresh and load-more.
 * initViewsAndEvents builds an adapter that sorts each entry into one of three row layouts, then
 * wires the list and swipe listeners. It then calls initData, which creates the presenter and
 * requests page 1 for keyword. refreshListData, addMoreListData, showError and
 * navigateToNewsDetail implement the NewsSearchListView side and receive results. Refresh and
 * retry reset mCurrentPage to 1, while load-more increments it first, and page size decides
 * whether more pages may load.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsSearchListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.NewsSearchListPresenter;
import com.mivenix.kct.presenter.impl.NewsSearchListPresenterImpl;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.NewsImageGalleryActivity;
import com.mivenix.kct.ui.activity.ZhuanTiActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.view.NewsSearchListView;
import com.mivenix.kct.widgets.ImageContainerLayout;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

/**
 * 新闻搜索结果Fragment.
 * <p/>
 * 自定义LoadMoreListView+SwipeRefreshLayout MVP
 *
 */
public class NewsSearchResultFragment extends BaseFragment implements
        NewsSearchListView, LoadMoreListView.OnLoadMoreListener,
        AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by NewsSearchResultFragment$$ViewInjector.inject and set back to null by its reset,
     * so the null checks on it in callbacks guard against a call arriving after reset.
     */
    @InjectView(R.id.fragment_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    @InjectView(R.id.fragment_news_list_list_view)
    LoadMoreListView mListView;
    @InjectView(R.id.empty_rl)
    LinearLayout empty_rl;
    @InjectView(R.id.empty_rl_tv)
    TextView empty_rl_tv;

    /**
     * 列表Adapter
     */
    private ListViewDataAdapter<NewsSearchListEntity> mListViewAdapter = null;

    /**
     * 当前分页
     */
    private int mCurrentPage = 1;

    /**
     * 关键词
     */
    public String keyword = "";

    /**
     * Created in initData and used by every later load, retry and item tap, so all of those paths
     * need initViewsAndEvents to have run first.
     */
    private NewsSearchListPresenter mNewsSearchListPresenter = null;

    /**
     * The layout returned here must hold the four view IDs the injector requires, since inject
     * fails on any one that is missing.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected View getLoadingTargetView() {

        return mSwipeRefreshLayout;
    }

    /**
     * Returns false, and onEventComming below does nothing either way.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * Left empty: the first page is requested from initViewsAndEvents through initData, not on
     * first visibility.
     */
    @Override
    public void onFirstUserVisible() {
    }


    /**
     * The row types are -1, 1 and 2; ITEM_VIEW_TYPE_COUNT counts these three, and getItemViewType
     * returns only these values.
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;

    private static final int ITEM_VIEW_TYPE_DOC = 1;


    /**
     * Compared case-insensitively with the entry type, so "Slide" or "SLIDE" also select the slide
     * layout.
     */
    private static final String NEWS_TYPE_SLIDE = "slide";

    private static final int ITEM_VIEW_TYPE_ADV = 2;

    /**
     * View类型数量
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 3;

    /**
     * Builds the adapter and its holder factory, attaches them and the listeners to the list, then
     * starts the first load. The adapter's overrides read mListViewAdapter, so they only work once
     * this method has assigned it.
     */
    @Override
    protected void initViewsAndEvents() {

        /**
         * 多类型ViewHolder
         */
        mListViewAdapter = new ListViewDataAdapter<NewsSearchListEntity>() {

            // A comments URL containing "type=adv" wins over the type field, so a slide entry with
            // such a URL still gets the ad row. Otherwise "slide" in any case gives -1 and
            // everything else gives 1. A null comments URL throws NullPointerException from
            // contains.
            @Override
            public int getItemViewType(int position) {
                // -999 is only a starting value; every branch below overwrites it.
                int type = -999;
                NewsSearchListEntity newsSearchListEntity = mListViewAdapter.getDataList().get(position);

                if (newsSearchListEntity.getCommentsUrl().contains("type=adv")){
                    // Literal 2 equals ITEM_VIEW_TYPE_ADV, so the creator's switch matches it.
                    type = 2;
                }   else {
                    if (NEWS_TYPE_SLIDE.equalsIgnoreCase(newsSearchListEntity.getType())) {

                        type = ITEM_VIEW_TYPE_SLIDE;
                    } else {

                        // Literal 1 equals ITEM_VIEW_TYPE_DOC.
                        type = 1;
                    }
                }

                return type;
            }

            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }
        };
        // Reads the adapter's view type for the position, so the layout built here always agrees
        // with getItemViewType. The three cases cover every value that method returns, so holder
        // is not left null.
        ViewHolderCreator viewHolderCreator = new ViewHolderCreator<NewsSearchListEntity>() {
            @Override
            public ViewHolderBase<NewsSearchListEntity> createViewHolder(int position) {

                ViewHolderBase<NewsSearchListEntity> holder = null;
                int type = mListViewAdapter.getItemViewType(position);

                switch (type) {
                    case ITEM_VIEW_TYPE_SLIDE:
                        // Slide row: title, up to three images and a relative time. The square and
                        // comments icons are hidden once at creation, and showData never shows
                        // them.
                        holder = new ViewHolderBase<NewsSearchListEntity>() {

                            private TextView mItemTitle;
                            private ImageContainerLayout mItemImageContainerLayout;
                            private TextView newslistitem_time;
                            private ImageView img_square;
                            private ImageView img_comments;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View sliderView = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                                mItemTitle = ButterKnife.findById(sliderView, R.id.list_item_news_list_slide_title);
                                mItemImageContainerLayout = ButterKnife.findById(sliderView, R.id.list_item_news_list_slide_image_container);
                                newslistitem_time = ButterKnife.findById(sliderView, R.id.newslistitem_time);

                                img_square = ButterKnife.findById(sliderView, R.id.img_square);
                                img_square.setVisibility(View.GONE);
                                img_comments = ButterKnife.findById(sliderView, R.id.img_comments);
                                img_comments.setVisibility(View.GONE);
                                return sliderView;
                            }

                            @Override
                            public void showData(int position, NewsSearchListEntity itemData) {
                                if (itemData == null)
                                    return;
                                // An empty title is written as "" rather than skipped, so the text
                                // view always reflects the current item.
                                if (!CommonUtils.isEmpty(itemData.getTitle())) {

                                    mItemTitle.setText(itemData.getTitle());
                                } else {
                                    mItemTitle.setText("");
                                }


                                // A null or empty image list hides the whole container.
                                if (itemData.getImages() != null && !itemData.getImages().isEmpty()) {

                                    mItemImageContainerLayout.setVisibility(View.VISIBLE);
                                    /**
                                     * 限制为最多3张
                                     */
                                    if (itemData.getImages().size() > 3) {

                                        // With five images, subList(0, 3) passes indexes 0 to 2.
                                        mItemImageContainerLayout.refreshContent(itemData.getImages().subList(0, 3));
                                    } else {

                                        mItemImageContainerLayout.refreshContent(itemData.getImages());
                                    }
                                } else {
                                    mItemImageContainerLayout.setVisibility(View.GONE);
                                }

                                // The raw update time is treated as seconds: appending "000" turns
                                // "1500000000" into 1500000000000 ms before it goes to
                                // DateUtils.getSmartDate. A non-numeric value makes Long.valueOf
                                // throw, and the catch shows the raw string instead.
                                if (!CommonUtils.isEmpty(itemData.getUpdateTime())){
                                    try {
                                        String dd = itemData.getUpdateTime() + "000";
                                        long dateTime = 0;
                                        // Because three characters were already appended, this
                                        // branch runs only when the raw value is seven characters
                                        // long.
                                        if (dd.length() == 10) {
                                            dd = dd + "000";
                                        }
                                        dateTime = Long.valueOf(dd);
                                        dd = DateUtils.getSmartDate(dateTime);
                                        newslistitem_time.setText("" + dd);
                                    }catch (Exception e){
                                        newslistitem_time.setText("" + itemData.getUpdateTime());
                                    }
                                }else{
                                    newslistitem_time.setText("");
                                }

                            }
                        };
                        break;
                    case ITEM_VIEW_TYPE_DOC:
                        // Document row: title, one thumbnail, relative time and an optional flag
                        // icon.
                        holder = new ViewHolderBase<NewsSearchListEntity>() {

                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private ImageView newslistitem_types;
                            private ImageView img_square;
                            private ImageView img_comments;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View normalView = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                                mItemTitle = ButterKnife.findById(normalView, R.id.list_item_news_list_title);
                                mItemImage = ButterKnife.findById(normalView, R.id.list_item_news_list_image);
                                newslistitem_time = ButterKnife.findById(normalView, R.id.newslistitem_time);
                                newslistitem_types = ButterKnife.findById(normalView, R.id.newslistitem_types);
                                img_square = ButterKnife.findById(normalView, R.id.img_square);
                                img_square.setVisibility(View.GONE);
                                img_comments = ButterKnife.findById(normalView, R.id.img_comments);
                                img_comments.setVisibility(View.GONE);
                                return normalView;
                            }

                            @Override
                            public void showData(int position, NewsSearchListEntity itemData) {
                                if (itemData == null)
                                    return;

                                if (!CommonUtils.isEmpty(itemData.getTitle())) {

                                    mItemTitle.setText(itemData.getTitle());
                                } else {
                                    mItemTitle.setText("");
                                }

                                // Same seconds-to-milliseconds conversion and raw-string fallback
                                // as the slide row.
                                if (!CommonUtils.isEmpty(itemData.getUpdateTime())){
                                    try {
                                        String dd = itemData.getUpdateTime() + "000";
                                        long dateTime = 0;
                                        if (dd.length() == 10) {
                                            dd = dd + "000";
                                        }
                                        dateTime = Long.valueOf(dd);
                                        dd = DateUtils.getSmartDate(dateTime);
                                        newslistitem_time.setText("" + dd);
                                    }catch (Exception e){
                                        newslistitem_time.setText("" + itemData.getUpdateTime());
                                    }
                                }else{
                                    newslistitem_time.setText("");
                                }

                                // The checks run in order: "type=tg" gives flag_07 first, so a URL
                                // holding both tg and zt shows flag_07. Next, "type=zt" or
                                // "specialid=" give flag_06. With no match the icon is hidden, so
                                // every bind sets the icon's visibility.
                                if (itemData.getCommentsUrl().contains("type=tg")){
                                    newslistitem_types.setImageResource(R.drawable.flag_07);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else if (itemData.getCommentsUrl().contains("type=zt") || itemData.getCommentsUrl().contains("specialid=")){
                                    newslistitem_types.setImageResource(R.drawable.flag_06);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                }else{
                                    newslistitem_types.setVisibility(View.GONE);
                                }

                                // The thumbnail is loaded through Universal Image Loader's shared
                                // instance, and an empty thumbnail hides the image view instead.
                                if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                    mItemImage.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                } else {

                                    mItemImage.setVisibility(View.GONE);
                                }
                            }
                        };
                        break;

                    case ITEM_VIEW_TYPE_ADV:
                        // Ad row: shows only the time and the thumbnail, with no title.
                        holder = new ViewHolderBase<NewsSearchListEntity>() {

                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View normalView = layoutInflater.inflate(R.layout.list_item_news_adv, null);

                                mItemImage = ButterKnife.findById(normalView, R.id.list_item_news_list_image);
                                newslistitem_time = ButterKnife.findById(normalView, R.id.newslistitem_time);
                                newslistitem_comments = ButterKnife.findById(normalView, R.id.newslistitem_comments);
                                return normalView;
                            }

                            @Override
                            public void showData(int position, NewsSearchListEntity itemData) {
                                if (itemData == null)
                                    return;

                                // Same time conversion and fallback as the other two rows.
                                if (!CommonUtils.isEmpty(itemData.getUpdateTime())){
                                    try {
                                        String dd = itemData.getUpdateTime() + "000";
                                        long dateTime = 0;
                                        if (dd.length() == 10) {
                                            dd = dd + "000";
                                        }
                                        dateTime = Long.valueOf(dd);
                                        dd = DateUtils.getSmartDate(dateTime);
                                        newslistitem_time.setText("" + dd);
                                    }catch (Exception e){
                                        newslistitem_time.setText("" + itemData.getUpdateTime());
                                    }
                                }else{
                                    newslistitem_time.setText("");
                                }

                                if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                    mItemImage.setVisibility(View.VISIBLE);
                                    ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                } else {

                                    mItemImage.setVisibility(View.GONE);
                                }
                            }
                        };
                        break;

                }

                return holder;
            }
        };

        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        mListView.setAdapter(mListViewAdapter);

        // The fragment itself handles item taps and load-more requests.
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Called last so that the adapter and listeners exist before any data arrives.
        initData();
    }


    /**
     * 加载第一页数据；网络未连接时提示用户，支持重试操作
     */
    private void initData() {

        // Resets paging so the first request is always for page 1.
        mCurrentPage = 1;

        // Each run of initData creates a new presenter, replacing any earlier one.
        mNewsSearchListPresenter = new NewsSearchListPresenterImpl(mContext, this);

        // When connected, the request is posted on the swipe layout to run 200 ms later, and if
        // that layout is null nothing is requested. The last argument is false here, while
        // pull-to-refresh and load-more pass true.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        mNewsSearchListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, keyword, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // Offline, the network-error view gets a click listener that requests page
            // mCurrentPage, which is 1 unless paging has moved since.
            toggleNetworkError(true, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mNewsSearchListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, keyword, mCurrentPage, false);


                }
            });
        }
    }

    /**
     * Stops the spinner, then shows a non-empty result. With fewer than ten items, say seven,
     * load-more turns off, and with ten or more it turns on. An empty or null result shows the
     * no-results text only when the adapter already holds nothing, so earlier rows stay otherwise.
     * Any exception is caught and dropped.
     */
    @Override
    public void refreshListData(List<NewsSearchListEntity> list) {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // New items replace whatever the adapter already holds.
            if (list != null && !list.isEmpty()) {
                mListViewAdapter.getDataList().clear();
                mListViewAdapter.getDataList().addAll(list);
                mListViewAdapter.notifyDataSetChanged();

                if (mListView != null) {
                    if (list.size() < 10) {

                        mListView.setCanLoadMore(false);
                    } else {

                        mListView.setCanLoadMore(true);
                    }
                }
            } else {

                if (mListViewAdapter.getDataList() == null || mListViewAdapter.getDataList().size() == 0) {
                    empty_rl.setVisibility(View.VISIBLE);
                    empty_rl_tv.setText("抱歉，没有找到相关内容");
                }

            }
        }catch (Exception e){

        }
    }

    /**
     * Appends a page after the footer is reset: a page of ten items keeps load-more on, while a
     * page of four turns it off.
     */
    @Override
    public void addMoreListData(List<NewsSearchListEntity> list) {

        if (mListView != null) {
            // The footer is reset even when the page is empty; an empty page turns load-more off.
            mListView.onLoadMoreComplete();
        }

        if (list != null && !list.isEmpty()){
            if (mListViewAdapter != null) {
                mListViewAdapter.getDataList().addAll(list);
                mListViewAdapter.notifyDataSetChanged();
            }
            if (list.size() >= 10) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        } else {
            mListView.setCanLoadMore(false);
        }
    }

    /**
     * Picks the screen from the type and comments URL. For "doc", an adv, forward or zt URL opens
     * NewsDetail2Activity with title, thumbnail, URL and share=true when present. A "specialid="
     * URL opens ZhuanTiActivity, and otherwise NewsDetailActivity gets the URL, id and thumbnail.
     * "slide" opens NewsImageGalleryActivity with the URL under BUNDLE_KEY_ID, and other types
     * show a toast. The type comparison is case-sensitive, and a null type throws
     * NullPointerException.
     */
    @Override
    public void navigateToNewsDetail(int newsId, NewsSearchListEntity itemData) {

        if (itemData.getType().equals("doc")){
            // These checks come before the specialid= test, so a zt URL that also carries
            // specialid= goes to NewsDetail2Activity.
            if (itemData.getCommentsUrl().contains("type=adv") || itemData.getCommentsUrl().contains("type=forward") || itemData.getCommentsUrl().contains("type=zt")){
                Intent intent = new Intent(mContext, NewsDetail2Activity.class);
                intent.putExtra("title", itemData.getTitle());
                intent.putExtra("thumb", itemData.getThumbnail());
                intent.putExtra("url", itemData.getCommentsUrl());

                if (itemData.getCommentsUrl().contains("share=true")){
                    intent.putExtra("share", true);
                }

                startActivity(intent);
            }else if (itemData.getCommentsUrl().contains("specialid=")){
                Intent intent = new Intent(mContext, ZhuanTiActivity.class);
                intent.putExtra("url", itemData.getCommentsUrl());
                startActivity(intent);
            }else{
                Bundle bundle = new Bundle();
                bundle.putString("INTENT_TAG_URL", itemData.getUrl());
                bundle.putString("aid", itemData.getId());
                bundle.putString("thumnail", itemData.getThumbnail());
                readyGo(NewsDetailActivity.class, bundle);
            }
        }else if(itemData.getType().equals("slide")){
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_ID", itemData.getUrl());
                bundle.putString("thumnail", itemData.getThumbnail());
                bundle.putString("aid", itemData.getId());
                readyGo(NewsImageGalleryActivity.class, bundle);
        }else{
            showToast("Comming soon...");
        }
    }

    /**
     * Stops the spinner before swapping in the empty view with its retry listener.
     */
    @Override
    public void showError(String errorMsg) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Retrying goes back to page 1 and sends false as the last argument, the same as the first
        // load.
        toggleShowEmpty(true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mNewsSearchListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, keyword, mCurrentPage, false);
            }
        });
    }

    /**
     * Ignores positions at or past the end of the data list; otherwise it passes the position and
     * its entry to the presenter.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter == null || position >= mListViewAdapter.getDataList()
                .size()) {
            return;
        }

        mNewsSearchListPresenter.onItemClickListener(position, mListViewAdapter.getDataList().get(position));
    }

    /**
     * Pull-to-refresh goes back to page 1 with EVENT_REFRESH_DATA and true as the last argument,
     * unlike the first load's false.
     */
    @Override
    public void onRefresh() {

        mCurrentPage = 1;
        mNewsSearchListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, keyword, mCurrentPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after the first page this asks for page 2.
        // It uses EVENT_LOAD_MORE_DATA where the other loads use EVENT_REFRESH_DATA.
        mCurrentPage++;
        mNewsSearchListPresenter.loadListData(TAG_LOG, Constants.EVENT_LOAD_MORE_DATA, keyword, mCurrentPage, true);
    }

    /**
     * Visibility callbacks are left empty, so loading does not depend on the fragment becoming
     * visible.
     */
    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * onNoDoubleClick runs only when more than MIN_CLICK_DELAY_TIME ms have passed since the last
     * accepted click. With clicks at 500 and 1200 ms after an accepted one, the first is dropped
     * and the second runs. A dropped click does not restart the timer, and a gap of exactly 1000
     * ms is also dropped.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Starts at 0, so the first click always passes, because the current time in milliseconds
         * is far above 1000.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }
}
