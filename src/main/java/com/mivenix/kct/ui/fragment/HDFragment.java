/*
 * Shows a news list screen: a pull-to-refresh list that a NewsListPresenter fills page by page,
 * plus shortcut buttons and an empty view for retrying. initViewsAndEvents builds an adapter whose
 * row type, chosen from each entity's commentsUrl and newsType, selects one of several row
 * holders, and then calls initdata, which asks the presenter for page 1 after a short delay. The
 * presenter answers through refreshListData, addMoreListData or the three error callbacks.
 * mCurrentPage is the state these share with onRefresh and onLoadMore, and each item's read mark
 * lives in preferences keyed by its id.
 */
package com.mivenix.kct.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.NewsListPresenter;
import com.mivenix.kct.presenter.impl.NewsListPresenterImpl;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.SplashActivity;
import com.mivenix.kct.ui.activity.WebActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.ui.activity.qrcode.CaptureActivity;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.NewsListView;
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
 * 发现栏目
 */

public class HDFragment extends BaseFragment implements NewsListView, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * 幻灯片
     */
    private static final String NEWS_TYPE_SLIDE = "slide";
    /**
     * 专题
     */
    private static final String NEWS_TYPE_ZT = "zt";
    /**
     * 大图
     */
    private static final String NEWS_TYPE_DT = "dt";
    /**
     * 文字
     */
    private static final String NEWS_TYPE_WORD = "word";
    /**
     * 长图
     */
    private static final String NEWS_TYPE_CT = "ct";
    /**
     * 普通
     */
    private static final String NEWS_TYPE_DOC = "doc";
    /**
     * 幻灯
     */
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    /**
     * 专题
     */
    private static final int ITEM_VIEW_TYPE_ZT = -2;
    /**
     * 大图
     */
    private static final int ITEM_VIEW_TYPE_DT = -3;
    /**
     * 文字
     */
    private static final int ITEM_VIEW_TYPE_WORD = -4;
    /**
     * 长图
     */
    private static final int ITEM_VIEW_TYPE_CT = -5;
    /**
     * 广告
     */
    private static final int ITEM_VIEW_TYPE_ADV = 2;
    /**
     * 一般
     */
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    private static final int ITEM_VIEW_TYPE_COUNT = 6;

    /**
     * Static, so every HDFragment instance shares it; it is sent unchanged as the list id with
     * every load request, and nothing in this class assigns it.
     */
    private static String mCurrentNewsId = "11";

    /**
     * Filled by ButterKnife.inject in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView, which is why the load callbacks check it for null before use.
     */
    @InjectView(R.id.fragment_tuxiu_list_view)
    LoadMoreListView mListView;


    /**
     * Also hosts the delayed first request in initdata: if it is null at that moment, no request
     * is posted.
     */
    @InjectView(R.id.fragment_tuxiu_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initViewsAndEvents; its data list is the one store of shown rows, which
     * refreshListData replaces, addMoreListData extends and onItemClick reads by position.
     */
    private ListViewDataAdapter<NewsListEntity> mListViewAdapter = null;
    /**
     * Page of the last request. initdata and onRefresh set it back to 1, and onLoadMore raises it
     * before asking for the next page; a failed load-more lowers it again. The totalPage checks
     * compare against it, so it must always hold the page just requested.
     */
    private int mCurrentPage = 1;
    /**
     * Replaced by a new instance on each initdata call; onRefresh, onLoadMore and onItemClick use
     * it directly, so initdata must have run first.
     */
    private NewsListPresenter mNewsListPresenter = null;

    @InjectView(R.id.tuxiu_title)
    TextView top_title;
    @InjectView(R.id.top_menu)
    ImageView top_menu;


    /**
     * initdata also shows it when there is no connection, leaving the list contents as they were.
     */
    @InjectView(R.id.empty_rl)
    LinearLayout empty_ll;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tuxiu_list;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }


    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    /**
     * All three failure callbacks reveal the empty view, stop the loading indicators and leave any
     * rows already shown in place. Tapping the empty view hides it and runs initdata again.
     */
    @Override
    public void showError(String errorMessage) {
        onLoadFailed();
        empty_ll.setVisibility(View.VISIBLE);

    }

    @Override
    public void showException(String msg) {
        onLoadFailed();
        empty_ll.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNetError() {
        onLoadFailed();
        empty_ll.setVisibility(View.VISIBLE);

    }

    /**
     * Shared cleanup for the three failure callbacks: stops the pull-to-refresh spinner, ends the
     * load-more state of the list and rolls back the page counter. Each view is null-checked
     * because a response can arrive after onDestroyView has reset the injected fields.
     */
    private void onLoadFailed() {
        if (mSwipeRefreshLayout != null) {
            // Runs whether the failed request came from a pull, from initdata or from load-more.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mListView != null) {
            // Clears the list's load-more in-progress state; addMoreListData makes the same call
            // on the success path.
            mListView.onLoadMoreComplete();
        }
        // Example: onLoadMore moved the page from 2 to 3 and that request failed; this puts it
        // back to 2, so the next load-more asks for page 3 again. A failed first load or refresh
        // stays at 1.
        if (mCurrentPage > 1) {
            mCurrentPage -= 1;
        }
    }

    /**
     * Starts a first-page load: resets the page, builds a fresh presenter bound to this fragment
     * as its view, and checks connectivity before asking for data.
     */
    private void initdata() {
        mCurrentPage = 1;
        mNewsListPresenter = new NewsListPresenterImpl(mContext, this);
        // Offline, no request is made at all; the toast and the empty view are the only feedback,
        // and a tap on the empty view runs this check again.
        boolean mCurrentConterStatus = NetUtils.isNetworkConnected(mContext);
        if (mCurrentConterStatus) {
            if (mSwipeRefreshLayout != null) {
                // The request is posted on the swipe layout with a 200 ms delay instead of being
                // sent at once; the Runnable reads mCurrentPage when it runs, not when it is
                // posted.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 under the refresh event tag with false as the last argument,
                        // while onRefresh and onLoadMore pass true.
                        mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            empty_ll.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Sets the title, builds the row adapter and its holder factory, and attaches the list and
     * refresh listeners before the first load is started.
     */
    @Override
    protected void initViewsAndEvents() {
        top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        top_title.setText("发现");

        // Anonymous adapter that picks a row type per item; createViewHolder below switches on the
        // same values, so a new row type needs a case in both places.
        mListViewAdapter = new ListViewDataAdapter<NewsListEntity>() {
            @Override
            public int getItemViewType(int position) {
                // The order of the checks matters: a commentsUrl containing "type=adv" wins over
                // any newsType, and newsType is compared ignoring case. Example: newsType "SLIDE"
                // with a commentsUrl ending in "?type=adv" gives ITEM_VIEW_TYPE_ADV; the same item
                // without that query part gives ITEM_VIEW_TYPE_SLIDE; a null or unknown newsType
                // falls through to ITEM_VIEW_TYPE_DOC.
                NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(position);
                if (newsListEntity.getCommentsUrl() != null && newsListEntity.getCommentsUrl().contains("type=adv")) {
                    return ITEM_VIEW_TYPE_ADV;
                }
                if (newsListEntity.getNewsType() != null && NEWS_TYPE_SLIDE.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_SLIDE;
                }
                if (newsListEntity.getNewsType() != null && NEWS_TYPE_ZT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_ZT;
                }
                if (newsListEntity.getNewsType() != null && NEWS_TYPE_DT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_DT;
                }
                if (newsListEntity.getNewsType() != null && NEWS_TYPE_WORD.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_WORD;
                }
                if (newsListEntity.getNewsType() != null && NEWS_TYPE_CT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_ADV;
                }
                return ITEM_VIEW_TYPE_DOC;
            }

            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }
        };

        // Builds one holder per row type: createView inflates that type's layout and caches its
        // child views in the holder's fields, and showData then fills those fields from one
        // NewsListEntity.
        ViewHolderCreator<NewsListEntity> viewHolderCreator = new ViewHolderCreator<NewsListEntity>() {
            @Override
            public ViewHolderBase<NewsListEntity> createViewHolder(int position) {

                ViewHolderBase<NewsListEntity> holder;
                // Calls back into the adapter's getItemViewType for the same position, so the
                // holder matches the type the adapter reported for that row.
                switch (mListViewAdapter.getItemViewType(position)) {
                    // Advertisement rows: image, view count and time, with no title or flag icon.
                    case ITEM_VIEW_TYPE_ADV:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Inflated with a null parent, so layout_width and layout_height
                                // on the layout's root are not applied from the XML.
                                View itemView = layoutInflater.inflate(R.layout.list_item_news_adv, null);

                                // ButterKnife.findById is a typed lookup; the other holders call
                                // itemView.findViewById and cast, with the same effect.
                                mItemImage = (ImageView) ButterKnife.findById(itemView, R.id.list_item_news_list_image);

                                newslistitem_time = (TextView) ButterKnife.findById(itemView, R.id.newslistitem_time);

                                newslistitem_comments = (TextView) ButterKnife.findById(itemView, R.id.newslistitem_comments);

                                return itemView;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                // A null item changes nothing, so the row keeps whatever a
                                // recycled view last showed.
                                if (itemData != null) {

                                    // The number shown in newslistitem_comments comes from
                                    // getViews; an empty value shows "0", so the label never keeps
                                    // an older item's text.
                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());
                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    // An empty update time clears the label, so a reused row does
                                    // not keep a previous item's time.
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            // Appending "000" turns a seconds value into
                                            // milliseconds for DateUtils.getSmartDate:
                                            // "1234567890" becomes 1234567890000. A value
                                            // Long.valueOf cannot parse lands in the catch, and
                                            // the raw string is shown instead.
                                            String dateStr = itemData.getUpdateTime() + "000";
                                            if (dateStr.length() == 10) {
                                                dateStr = dateStr + "000";
                                            }
                                            String dateStr1 = DateUtils.getSmartDate(Long.valueOf(dateStr));
                                            newslistitem_time.setText("" + dateStr1);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // Without a thumbnail the image view is GONE, so the row
                                    // collapses instead of keeping an empty slot; ImageLoader
                                    // loads the URL into mItemImage in the background.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }

                                }
                            }
                        };

                        break;
                    // Rows with no more specific type: title, thumbnail, counts, time and a flag
                    // icon, with lock_iv shown when no flag applies.
                    case ITEM_VIEW_TYPE_DOC:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private TextView newslistitem_time;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_comments, newslistitem_square;
                            private ImageView lock_iv;
                            private LinearLayout statistics_ll;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View itemView = layoutInflater.inflate(R.layout.list_item2_news_list, null);

                                // Each id looked up here must exist in list_item2_news_list;
                                // findViewById returns null for a missing id, and showData then
                                // throws when it uses that field.
                                mItemTitle = (TextView) itemView.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) itemView.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) itemView.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) itemView.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) itemView.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) itemView.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) itemView.findViewById(R.id.statistics_ll);
                                lock_iv = (ImageView) itemView.findViewById(R.id.lock_iv);
                                return itemView;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {


                                    // A title is drawn grey once onItemClick has stored true under
                                    // the item's id in preferences, and black otherwise; an empty
                                    // title clears the text.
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
                                    // The "showStatistics" preference, false by default, decides
                                    // whether the counts block shows; INVISIBLE rather than GONE
                                    // keeps the space it takes in the layout.
                                    boolean isStatistics = PreferencesUtils.getBoolean(getContext(), "showStatistics", false);
                                    if (isStatistics) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }
                                    // The square and view counts fall back to "0" when empty, so
                                    // both labels are rewritten for every item.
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
                                            String dateStr = itemData.getUpdateTime() + "000";
                                            if (dateStr.length() == 10) {
                                                dateStr = dateStr + "000";
                                            }
                                            String dateStr1 = DateUtils.getSmartDate(Long.valueOf(dateStr));
                                            newslistitem_time.setText("" + dateStr1);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    // Sets a first icon state from the commentsUrl query, checking
                                    // "type=tg" before "type=zt" or "specialid=". The newsFlag
                                    // chain below runs afterwards and sets the visibility of
                                    // newslistitem_types in every branch, so its outcome is the
                                    // one left on screen.
                                    String commentsUrl = itemData.getCommentsUrl();
                                    if (commentsUrl != null && commentsUrl.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (commentsUrl != null && (commentsUrl.contains("type=zt") || commentsUrl.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else {
                                        lock_iv.setVisibility(View.VISIBLE);
                                        newslistitem_types.setVisibility(View.GONE);
                                    }
                                    // The thumbnail is optional here as well: an empty value hides
                                    // the image view entirely.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // Maps newsFlag to a flag drawable: "99" to flag_01 and "1" to
                                    // "9" to flag_02 through flag_10, each hiding lock_iv; any
                                    // other value hides the flag and shows lock_iv. Example:
                                    // newsFlag "3" shows flag_04 and no lock. Each comparison
                                    // calls equals on getNewsFlag, so the entity needs a non-null
                                    // flag.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // Gallery rows: a title over an ImageContainerLayout of pictures, plus counts,
                    // time and flag, with no single thumbnail.
                    case ITEM_VIEW_TYPE_SLIDE:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView newslistitem_types;
                            private ImageContainerLayout mItemImageContainerLayout;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments, newslistitem_square;
                            private ImageView lock_iv;
                            private LinearLayout statistics_ll;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Uses its own title id, list_item_news_list_slide_title, where
                                // the other titled holders use list_item_news_list_title.
                                View itemView = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                                mItemTitle = (TextView) itemView.findViewById(R.id.list_item_news_list_slide_title);
                                newslistitem_types = (ImageView) itemView.findViewById(R.id.newslistitem_types);
                                lock_iv = (ImageView) itemView.findViewById(R.id.lock_iv);
                                mItemImageContainerLayout = (ImageContainerLayout) itemView.findViewById(R.id.list_item_news_list_slide_image_container);
                                newslistitem_time = (TextView) itemView.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) itemView.findViewById(R.id.newslistitem_comments);
                                newslistitem_square = (TextView) itemView.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) itemView.findViewById(R.id.statistics_ll);
                                return itemView;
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
                                    // Shows at most three pictures: a list of five passes
                                    // subList(0, 3), its first three, to refreshContent; one to
                                    // three pass as they are; a null or empty list hides the
                                    // container.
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


                                    // Same showStatistics rule as the plain rows, INVISIBLE when
                                    // off.
                                    boolean isStatistics = PreferencesUtils.getBoolean(getContext(), "showStatistics", false);
                                    if (isStatistics) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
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
                                    // Same seconds-to-milliseconds conversion and raw-string
                                    // fallback as the advertisement rows.
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String dateStr = itemData.getUpdateTime() + "000";
                                            if (dateStr.length() == 10) {
                                                dateStr = dateStr + "000";
                                            }
                                            String dateStr1 = DateUtils.getSmartDate(Long.valueOf(dateStr));
                                            newslistitem_time.setText("" + dateStr1);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    // Same newsFlag table as the plain rows; in this holder it is
                                    // the only source of the flag icon, since there is no
                                    // commentsUrl check.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // Rows for the "zt" news type, inflated from list_item4_news_list; the binding
                    // matches the plain rows except that the commentsUrl branch leaves lock_iv
                    // alone.
                    case ITEM_VIEW_TYPE_ZT:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private ImageView mItemImage;
                            private TextView mItemTitle;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments, newslistitem_square;
                            private ImageView newslistitem_types;
                            private ImageView lock_iv;
                            private LinearLayout statistics_ll;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View itemView = layoutInflater.inflate(R.layout.list_item4_news_list, null);
                                mItemTitle = (TextView) itemView.findViewById(R.id.list_item_news_list_title);
                                lock_iv = (ImageView) itemView.findViewById(R.id.lock_iv);
                                mItemImage = (ImageView) itemView.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) itemView.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) itemView.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) itemView.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) itemView.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) itemView.findViewById(R.id.statistics_ll);
                                return itemView;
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
                                    boolean isStatistics = PreferencesUtils.getBoolean(getContext(), "showStatistics", false);
                                    if (isStatistics) {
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
                                    // Same update-time handling as the other holders: empty
                                    // clears, unparsable shows the raw value.
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String dateStr = itemData.getUpdateTime() + "000";
                                            if (dateStr.length() == 10) {
                                                dateStr = dateStr + "000";
                                            }
                                            String dateStr1 = DateUtils.getSmartDate(Long.valueOf(dateStr));
                                            newslistitem_time.setText("" + dateStr1);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    // Here the commentsUrl check touches only the flag icon;
                                    // lock_iv is decided solely by the newsFlag chain that
                                    // follows.
                                    String commentsUrl = itemData.getCommentsUrl();
                                    if (commentsUrl != null && commentsUrl.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (commentsUrl != null && (commentsUrl.contains("type=zt") || commentsUrl.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                    }
                                    // Empty thumbnail hides the image view, as in the plain rows.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // Has the last word on both icons, as in the other holders:
                                    // "99" and "1" to "9" show a flag and hide the lock, anything
                                    // else hides the flag and shows the lock.
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // Large-picture rows from list_item5_news_list; the binding follows the zt
                    // rows, but an unread title is white instead of black and the title check uses
                    // TextUtils.isEmpty.
                    case ITEM_VIEW_TYPE_DT:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private ImageView mItemImage;
                            private TextView mItemTitle;
                            private TextView newslistitem_time;
                            private TextView newslistitem_comments, newslistitem_square;
                            private ImageView newslistitem_types;
                            private ImageView lock_iv;
                            private LinearLayout statistics_ll;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View itemView = layoutInflater.inflate(R.layout.list_item5_news_list, null);
                                mItemTitle = (TextView) itemView.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) itemView.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) itemView.findViewById(R.id.newslistitem_time);
                                lock_iv = (ImageView) itemView.findViewById(R.id.lock_iv);
                                newslistitem_comments = (TextView) itemView.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) itemView.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) itemView.findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) itemView.findViewById(R.id.statistics_ll);
                                return itemView;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {

                                    // An unread title is white in this holder; it turns grey once
                                    // the item's id is marked read, as in the other holders.
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(getContext(), itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    boolean isStatistics = PreferencesUtils.getBoolean(getContext(), "showStatistics", false);
                                    if (isStatistics) {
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
                                    // Same seconds-to-milliseconds conversion, with the raw string
                                    // shown when parsing fails.
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String dateStr = itemData.getUpdateTime() + "000";
                                            if (dateStr.length() == 10) {
                                                dateStr = dateStr + "000";
                                            }
                                            String dateStr1 = DateUtils.getSmartDate(Long.valueOf(dateStr));
                                            newslistitem_time.setText("" + dateStr1);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    String commentsUrl = itemData.getCommentsUrl();
                                    if (commentsUrl != null && commentsUrl.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (commentsUrl != null && (commentsUrl.contains("type=zt") || commentsUrl.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                    }
                                    // A missing thumbnail hides the picture here too, leaving only
                                    // the title, counts and icons.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    if (itemData.getNewsFlag().equals("99")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_01);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("1")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_02);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("2")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_03);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("3")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_04);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("4")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_05);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("5")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("6")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("7")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_08);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("8")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_09);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else if (itemData.getNewsFlag().equals("9")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_10);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                        lock_iv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        };
                        break;
                    // Text-only rows: the layout holds just a title and a flag icon, so no counts,
                    // time, image or lock icon are bound.
                    case ITEM_VIEW_TYPE_WORD:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView newslistitem_types;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Inflates list_item6_news_list, where the flag icon has the id
                                // flag though the field keeps the name newslistitem_types.
                                View itemView = layoutInflater.inflate(R.layout.list_item6_news_list, null);

                                newslistitem_types = (ImageView) ButterKnife.findById(itemView, R.id.flag);

                                mItemTitle = (TextView) ButterKnife.findById(itemView, R.id.list_item_news_list_title);
                                return itemView;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {

                                    // Unread titles are black and read ones grey, keyed by item id
                                    // in preferences like the other holders.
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
                                // Same newsFlag table as the other holders, but with no lock icon
                                // to toggle: an unmatched flag only hides the icon.
                                if (itemData.getNewsFlag().equals("99")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_01);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("1")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_02);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("2")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_03);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("3")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_04);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("4")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_05);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("5")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_06);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("6")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_07);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("7")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_08);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("8")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_09);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else if (itemData.getNewsFlag().equals("9")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_10);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else {
                                    newslistitem_types.setVisibility(View.GONE);
                                }
                            }
                        };
                        break;
                    case ITEM_VIEW_TYPE_CT:

                    default:
                        holder = null;
                        break;

                }

                return holder;
            }
        };


        mListViewAdapter.setViewHolderCreator(viewHolderCreator);

        // Registering this fragment makes item taps arrive in onItemClick and load-more requests
        // in onLoadMore.
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // Four colours for the refresh spinner; the listener set next makes a pull call onRefresh.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2), getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Last step, so the adapter and listeners are in place before any response can arrive.
        initdata();
    }

    /**
     * Replaces the whole list with the rows of the first ResponseNewsListEntity and updates
     * load-more. Example: two entries, both with items, totalPage 4 while on page 1, so the rows
     * become entry 0's items and load-more is enabled.
     */
    @Override
    public void refreshListData(List<ResponseNewsListEntity> listEntity) {
        // Any exception while applying the response is caught and dropped, so the list keeps
        // whatever state it had reached.
        try {
            // The spinner stops before any check, so even an ignored response ends the refresh
            // animation.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }


            // A one-entry response passes this test on its own; with two or more entries, entry 1
            // must also carry items or the response is ignored, even when entry 0 has some.
            if (listEntity != null && !listEntity.isEmpty()
                    && (listEntity.size() < 2 || listEntity.get(1).getItem() != null)) {

                // An entry 0 with a null item list stops here, before the adapter is touched, so
                // the previous rows and load-more state stay as they were.
                if (listEntity.get(0).getItem() != null) {

                } else {
                    return;
                }


                // Both branches clear the adapter and add entry 0's items; clearing first keeps a
                // refresh from appending onto earlier pages.
                if (listEntity.size() >= 2) {
                    if (mListViewAdapter != null) {
                        mListViewAdapter.getDataList().clear();
                        if (listEntity.get(0).getItem() != null) {
                            mListViewAdapter.getDataList().addAll(listEntity.get(0).getItem());
                            mListViewAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (mListViewAdapter != null) {
                        mListViewAdapter.getDataList().clear();
                        mListViewAdapter.getDataList().addAll(listEntity.get(0).getItem());
                        mListViewAdapter.notifyDataSetChanged();
                    }
                }

                if (mListView != null) {
                    // More pages exist while totalPage is above the page just loaded: totalPage 3
                    // at page 1 enables load-more, totalPage 1 disables it.
                    if (listEntity.get(0).getTotalPage() > mCurrentPage) {
                        mListView.setCanLoadMore(true);
                    } else {
                        mListView.setCanLoadMore(false);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super.onCreateView, which supplies the view the ids are searched in.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView; from here on the view fields are null until the next
        // inject.
        ButterKnife.reset(this);
    }


    /**
     * One handler for the four ids wired in inject, told apart by the tapped view's id; any other
     * id does nothing.
     */
    @OnClick({R.id.empty_rl, R.id.fuwu_ll, R.id.rmt_cover_ll, R.id.saoma_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_rl:
                // Hidden before the reload, so it reappears only if initdata finds no network or a
                // later load fails.
                empty_ll.setVisibility(View.GONE);
                initdata();
                break;
            case R.id.fuwu_ll:
                // Opens WebActivity with a fixed page address passed under the "webURL" extra.
                Intent service = new Intent(getContext(), WebActivity.class);
                service.putExtra("webURL", "http://www.news.example/html/2015/other/serve.html");
                startActivity(service);
                break;
            case R.id.rmt_cover_ll:
                Intent intent = new Intent(getContext(), SplashActivity.class);
                intent.putExtra("bgReturn", true);
                startActivity(intent);
                break;
            case R.id.saoma_ll:

                // Starts the capture screen with no extras, using startActivity, so no result
                // comes back to this fragment.
                startActivity(new Intent(getContext(), CaptureActivity.class));
                break;
        }
    }

    /**
     * 连续点击
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {
        /**
         * A click closer than this many milliseconds to the last accepted one is dropped. The gap
         * must be strictly greater: after a click accepted at 5000 ms, one at 6000 is ignored and
         * one at 6001 goes through.
         */
        public static final int MIN_CLICK_DELAY_TIME = 1000;
        /**
         * Zero at the start, so the first click passes; it is updated only when a click is
         * accepted, so a run of rapid taps does not push the window forward.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // Uses wall-clock time from Calendar; if the clock is set back, the difference goes
            // negative and clicks are dropped until it exceeds the last accepted time by more than
            // 1000 ms.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
            }
        }

        /**
         * Subclasses put their click action here; it runs only for clicks that pass the gap check.
         */
        public abstract void onNoDoubleClick(View v);
    }

    /**
     * Appends the next page below the current rows. As in refreshListData, only the first entry's
     * items are used; a null item list adds nothing, but totalPage is still checked. Example: page
     * 3 of totalPage 3 appends its rows and turns load-more off.
     */
    @Override
    public void addMoreListData(List<ResponseNewsListEntity> listEntity) {

        // Ends the load-more state first, so it clears even when the response is empty.
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }

        // A null or empty response only ends the load-more state, and the page counter stays
        // raised.
        if (listEntity != null && !listEntity.isEmpty()) {
            if (mListViewAdapter != null && listEntity.get(0).getItem() != null) {
                // addAll keeps the earlier pages, so rows build up in request order: page 1 items,
                // then page 2 items, and so on.
                mListViewAdapter.getDataList().addAll(listEntity.get(0).getItem());
                mListViewAdapter.notifyDataSetChanged();
            }

            // Measured against the page just appended: totalPage 5 at page 4 keeps load-more on,
            // and at page 5 turns it off.
            if (listEntity.get(0).getTotalPage() > mCurrentPage) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        }
    }

    /**
     * Opens NewsDetailActivity for one item, passing its link URL, id and thumbnail under the keys
     * "INTENT_TAG_URL", "aid" and "thumnail". The receiving activity gets exactly these key
     * spellings, and getLink() must be non-null because its URL is read directly.
     */
    @Override
    public void navigateToNewsDetail(int position, NewsListEntity itemData) {
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_TAG_URL", itemData.getLink().getUrl());
        bundle.putString("aid", itemData.getId());
        bundle.putString("thumnail", itemData.getThumbnail());
        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * For a valid row, hands the item to the presenter, marks it read and redraws the list so the
     * title turns grey at once.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Bounded by the adapter's data list size, so a click on a list position with no data row
        // behind it is ignored.
        if (mListViewAdapter == null || position < 0 || position >= mListViewAdapter.getDataList().size()) {
            return;
        }

        NewsListEntity item = mListViewAdapter.getDataList().get(position);

        // The presenter decides what a tap does with the item; navigateToNewsDetail above is this
        // view's way to open the detail screen.
        mNewsListPresenter.onItemClickListener(position, item);
        // The read mark is keyed by item id, not position, so it survives refreshes and
        // reordering, and an item with the same id in a later list also shows as read.
        PreferencesUtils.putBoolean(getContext(), item.getId(), true);
        // Needed because the grey title colour is applied only when showData runs.
        mListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh restarts from page 1; refreshListData then replaces the rows, and if the
     * request fails onLoadFailed leaves the page at 1.
     */
    @Override
    public void onRefresh() {
        mCurrentPage = 1;
        // Sent with the refresh event tag and true as the last argument, like onLoadMore but
        // unlike initdata.
        mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_REFRESH_DATA, mCurrentNewsId, mCurrentPage, true);
    }

    /**
     * Raises the page before requesting it. Example: with pages 1 and 2 shown, this asks for page
     * 3.
     */
    @Override
    public void onLoadMore() {
        mCurrentPage += 1;
        // Uses the load-more event tag, unlike initdata and onRefresh, which use the refresh tag.
        mNewsListPresenter.loadListData(TAG_LOG, Constants.EVENT_LOAD_MORE_DATA, mCurrentNewsId, mCurrentPage, true);
    }

    /**
     * The three visibility callbacks are empty: new data is requested only from
     * initViewsAndEvents, the empty view, a pull to refresh or load-more, not when the fragment
     * becomes visible.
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
}
