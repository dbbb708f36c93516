/*
 * Shows the article list of one service, whose id arrives as the int extra "wid", under a header
 * that holds the service's name, count, image and a subscribe button. onCreate binds the views,
 * builds a list adapter that picks one of several row layouts per item, starts the first-page load
 * through ChuTianJiaPresenterImpl and then wires the clicks. The results come back through the
 * NewsListView methods implemented here: refreshListData replaces the rows for page 1, and
 * addMoreListData appends later pages. mCurrentPage, the adapter's data list, service_data and
 * is_sub are shared by these callbacks and by the refresh, load-more and subscribe paths.
 * Subscribing posts straight to the server with Volley and then reloads page 1.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.bean.SubServiceData;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.impl.ChuTianJiaPresenterImpl;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.utils.DateUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.NewsListView;
import com.mivenix.kct.widgets.ImageContainerLayout;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.adapter.ListViewDataAdapter;
import com.github.cytetec.library.adapter.ViewHolderBase;
import com.github.cytetec.library.adapter.ViewHolderCreator;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity registers itself as the list's item-click and load-more listener and as the swipe
 * layout's refresh listener. As a result, onItemClick, onLoadMore and onRefresh all run on this
 * instance and share its fields.
 */
public class SubNewsListActivity extends StatusBarActivity implements NewsListView, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {


    /**
     * These are the ids returned by the adapter's getItemViewType and matched in
     * createViewHolder's switch. A row's layout and holder class follow from the id of its
     * position.
     */
    private static final int ITEM_VIEW_TYPE_ADV = 2;
    private static final int ITEM_VIEW_TYPE_DOC = 1;
    private static final int ITEM_VIEW_TYPE_SLIDE = -1;
    private static final int ITEM_VIEW_TYPE_ZT = -2;
    private static final int ITEM_VIEW_TYPE_DT = -3;
    private static final int ITEM_VIEW_TYPE_WORD = -4;
    private static final int ITEM_VIEW_TYPE_CT = -5;
    /**
     * getViewTypeCount reports this value to the ListView as the number of distinct row layouts.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 6;

    /**
     * getItemViewType compares these with getNewsType() ignoring case to pick a layout.
     * navigateToNewsDetail compares NEWS_TYPE_DOC and NEWS_TYPE_SLIDE case-sensitively with
     * getType() to pick a target screen.
     */
    private static final String NEWS_TYPE_DOC = "doc";
    private static final String NEWS_TYPE_SLIDE = "slide";
    private static final String NEWS_TYPE_ZT = "zt";
    private static final String NEWS_TYPE_DT = "dt";
    private static final String NEWS_TYPE_WORD = "word";
    private static final String NEWS_TYPE_CT = "ct";
    /**
     * ButterKnife.inject in onCreate fills these through the generated injector. They are null
     * before that and after a reset. They are package-private so that the injector in the same
     * package can assign them.
     */
    @InjectView(R.id.sub_news_back)
    ImageView sub_news_back;
    @InjectView(R.id.sub_news_image)
    CircleImageView sub_news_image;
    @InjectView(R.id.sub_news_title)
    TextView sub_news_title;
    @InjectView(R.id.sub_count_tv)
    TextView sub_count_tv;
    @InjectView(R.id.is_sub_tv)
    TextView is_sub_tv;
    @InjectView(R.id.sub_detail_rl)
    RelativeLayout sub_detail_rl;
    @InjectView(R.id.sub_news_list_swipe_layout)
    XSwipeRefreshLayout mSwipeRefreshLayout;
    @InjectView(R.id.sub_news_list_view)
    LoadMoreListView mListView;
    @InjectView(R.id.loading_ll)
    LinearLayout loading_ll;
    @InjectView(R.id.empty_ll)
    LinearLayout empty_ll;
    @InjectView(R.id.empty_ll_tv)
    TextView empty_ll_tv;
    /**
     * Holds the page last requested. loadData and onRefresh set it to 1, and onLoadMore increments
     * it. Both result handlers compare it with the response's total page count to decide whether
     * more pages can load.
     */
    private int mCurrentPage;
    /**
     * Service id from the intent, 0 when the extra is absent. It is appended to the list key for
     * the presenter, sent as "wid" in subscribe requests and passed on as a string to the detail
     * screens.
     */
    private int mWid;
    /**
     * Holds the rows. refreshListData replaces its data list, and addMoreListData appends to it.
     * getItemViewType and onItemClick read it by position, so an index must always be in range of
     * that list.
     */
    private ListViewDataAdapter<NewsListEntity> mListViewAdapter;
    /**
     * Created in loadData, and used by onRefresh, onLoadMore and onItemClick. Those handlers
     * therefore depend on loadData having run first, which the call order in onCreate provides.
     */
    private ChuTianJiaPresenterImpl chuTianJiaPresenterImpl;
    /**
     * Prefix of the list key passed to the presenter, with mWid appended. For example, wid 12
     * gives the key "subNewsList12" for every page of that service.
     */
    public static final String SUBNEWSLIST = "subNewsList";
    /**
     * Holds 1 when the user is subscribed, copied from service_data on each page-1 response that
     * carries it. The default 0 makes a tap send a subscribe request until a response says
     * otherwise.
     */
    private int is_sub = 0;
    /**
     * Null until a page-1 response carries service data. The header click does nothing while it is
     * null.
     */
    private SubServiceData service_data;
    /**
     * True while a subscribe or unsubscribe request is pending. The offline branch, the success
     * and failure handlers, the Volley error handler and the exception handler each set it back to
     * false so the button works again.
     */
    private boolean subing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_news);
        // Binding must come first, because initViewsAndEvents and loadData touch the injected
        // views immediately.
        ButterKnife.inject(this);
        initViewsAndEvents();
        // loadData runs before initListener, so the presenter exists before the retry area or the
        // subscribe button can start a request. The list and swipe listeners set earlier cannot
        // fire while onCreate is still running.
        loadData();
        initListener();
    }

    /**
     * Starts or restarts the first-page load. It shows the loading area, resets the page to 1 and
     * creates a presenter. With a connection, the request is posted to run 200 ms later on the
     * swipe layout's handler, which is the UI thread. Without one, a toast appears and the
     * clickable empty area is shown.
     */
    private void loadData() {
        loading_ll.setVisibility(View.VISIBLE);
        mCurrentPage = 1;
        // Each call builds a new presenter, so a retry from the empty area replaces the previous
        // one.
        chuTianJiaPresenterImpl = new ChuTianJiaPresenterImpl(this, this);
        if (NetUtils.isNetworkConnected(this)) {
            if (mSwipeRefreshLayout != null) {
                // The runnable reads the presenter field when it runs, after the delay, so it uses
                // the presenter assigned just above.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // EVENT_REFRESH_DATA with page 1 is the same event and page that onRefresh
                        // uses. Only the last argument differs: false here, true there.
                        chuTianJiaPresenterImpl.loadListData(null, Constants.EVENT_REFRESH_DATA, SUBNEWSLIST + mWid, mCurrentPage, false);
                    }
                }, 200);
            }
        } else {
            // With no connection nothing is requested, and loading_ll, made visible above, stays
            // visible alongside the empty area.
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            empty_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the service id, builds the adapter with per-row layout selection and one holder class
     * per layout, and attaches the list and swipe-refresh listeners to this activity.
     */
    private void initViewsAndEvents() {
        Intent intent = getIntent();
        mWid = intent.getIntExtra("wid", 0);

        // A missing or zero wid only changes the empty message. onCreate still calls loadData
        // afterwards, which requests the key "subNewsList0".
        if (mWid == 0) {
            empty_ll.setVisibility(View.VISIBLE);
            empty_ll_tv.setText("服务号飞走了~");
        }
        // getItemViewType and the holder creator read this field from inside their anonymous
        // classes. They work because they run only after this assignment has completed.
        mListViewAdapter = new ListViewDataAdapter<NewsListEntity>() {
            @Override
            public int getItemViewType(int position) {
                NewsListEntity newsListEntity = mListViewAdapter
                        .getDataList().get(position);
                if (newsListEntity.getCommentsUrl() != null && newsListEntity.getCommentsUrl().contains("type=adv")) {
                    return ITEM_VIEW_TYPE_ADV;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_SLIDE.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_SLIDE;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_ZT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_ZT;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_DT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_DT;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_WORD.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    return ITEM_VIEW_TYPE_WORD;
                } else if (newsListEntity.getNewsType() != null && NEWS_TYPE_CT.equalsIgnoreCase(newsListEntity.getNewsType())) {
                    // "ct" items are shown with the advertisement layout
                    return ITEM_VIEW_TYPE_ADV;
                } else {
                    return ITEM_VIEW_TYPE_DOC;
                }
            }

            @Override
            public int getViewTypeCount() {
                return ITEM_VIEW_TYPE_COUNT;
            }
        };

        // Builds the holder for the layout that getItemViewType reports at the same position.
        // createView inflates the layout and caches its child views in the holder's fields.
        // showData fills those views from one item each time a row is bound.
        ViewHolderCreator viewHolderCreator = new ViewHolderCreator<NewsListEntity>() {
            @Override
            public ViewHolderBase<NewsListEntity> createViewHolder(int position) {
                // Stays null for a type id that no case below lists.
                ViewHolderBase<NewsListEntity> holder = null;
                switch (mListViewAdapter.getItemViewType(position)) {
                    // Document rows: title, optional thumbnail, time, views and square counts, a
                    // badge image and a lock icon.
                    case ITEM_VIEW_TYPE_DOC:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_time, newslistitem_comments, newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // Inflated with no parent, so the root view's XML layout
                                // parameters are not applied.
                                View view = layoutInflater.inflate(R.layout.list_item2_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) view
                                        .findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                // A null item leaves every view as it was. With recycled rows,
                                // that means the previous item's content stays on screen.
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {


                                        mItemTitle.setText(itemData.getTitle());
                                        // Read state: onItemClick stores true under the item id,
                                        // so opened items get the grey title and the rest stay
                                        // black. The title is cleared when the item has none.
                                        if (PreferencesUtils.getBoolean(SubNewsListActivity.this, itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    // Global "showStatistics" preference. INVISIBLE instead of
                                    // GONE keeps the counts row's space, so rows keep the same
                                    // height whether or not it is shown.
                                    if (PreferencesUtils.getBoolean(SubNewsListActivity.this, "showStatistics", false)) {
                                        statistics_ll.setVisibility(View.VISIBLE);
                                    } else {
                                        statistics_ll.setVisibility(View.INVISIBLE);
                                    }
                                    // A missing count shows "0" instead of blank text.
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

                                    // getUpdateTime is treated as seconds, and appending "000"
                                    // turns it into milliseconds for DateUtils.getSmartDate. For
                                    // example, "1500000000" becomes 1500000000000. A value that
                                    // Long.valueOf cannot parse lands in the catch and is shown
                                    // exactly as received.
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String update_time = itemData.getUpdateTime() + "000";
                                            if (update_time.length()==10){
                                                update_time = update_time + "000";
                                            }
                                            String date = DateUtils.getSmartDate(Long.valueOf(update_time));
                                            newslistitem_time.setText("" + date);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // Badge from the comments URL: "type=tg" picks one drawable,
                                    // "type=zt" or "specialid=" another. The zt case hides the
                                    // lock, and any other URL shows the lock. The news-flag chain
                                    // below runs afterwards and sets the badge visibility and the
                                    // lock in every branch, so those end as that chain decides.
                                    String link_url = itemData.getCommentsUrl();
                                    if (link_url != null && link_url.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (link_url != null && (link_url.contains("type=zt") || link_url.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                        lock_iv.setVisibility(View.GONE);
                                    } else {
                                        lock_iv.setVisibility(View.VISIBLE);
                                        newslistitem_types.setVisibility(View.GONE);
                                    }

                                    // An empty thumbnail hides the image. Otherwise Universal
                                    // Image Loader fills the recycled ImageView with the
                                    // thumbnail.
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // Flag "99" maps to flag_01, and "1" to "9" map to flag_02 to
                                    // flag_10. Any other value, "10" included, hides the badge and
                                    // shows the lock. Matching is exact string equality, so "01"
                                    // or " 1" also fall to the last branch.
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
                    // Multi-image rows: title, an image strip, time, counts and flags, but no URL
                    // badge and no single thumbnail.
                    case ITEM_VIEW_TYPE_SLIDE:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageContainerLayout mItemImageContainerLayout;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_time, newslistitem_comments, newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                // The slide layout uses its own title id, while the counts, badge
                                // and lock share the ids of the other layouts.
                                View view = layoutInflater.inflate(R.layout.list_item_news_list_slide, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_slide_title);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                mItemImageContainerLayout = (ImageContainerLayout) view.findViewById(R.id.list_item_news_list_slide_image_container);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_square = (TextView) view
                                        .findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {

                                        mItemTitle.setText(itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(SubNewsListActivity.this, itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }

                                    // At most three images are passed on. A list of five gives
                                    // subList(0, 3), its first three, and a list of two is passed
                                    // whole. A null or empty list hides the strip.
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
                                    if (PreferencesUtils.getBoolean(SubNewsListActivity.this, "showStatistics", false)) {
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
                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String update_time = itemData.getUpdateTime() + "000";
                                            if (update_time.length()==10){
                                                update_time = update_time + "000";
                                            }
                                            String date = DateUtils.getSmartDate(Long.valueOf(update_time));
                                            newslistitem_time.setText("" + date);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }

                                    // Same mapping as the document holder, with "10" also mapped
                                    // to flag_11 here.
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
                                    } else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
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
                    // Rows with only an image, time and views count. They have no title, read
                    // state, badge or lock.
                    case ITEM_VIEW_TYPE_ADV:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private ImageView mItemImage;
                            private TextView newslistitem_time, newslistitem_comments;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item_news_adv, null);
                                mItemImage = (ImageView) ButterKnife.findById(view, R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) ButterKnife.findById(view, R.id.newslistitem_time);
                                newslistitem_comments = (TextView) ButterKnife.findById(view, R.id.newslistitem_comments);
                                return view;
                            }

                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getViews())) {
                                        newslistitem_comments.setText(itemData.getViews());
                                    } else {
                                        newslistitem_comments.setText("0");
                                    }

                                    if (!CommonUtils.isEmpty(itemData.getUpdateTime())) {
                                        try {
                                            String update_time = itemData.getUpdateTime() + "000";
                                            if (update_time.length()==10){
                                                update_time = update_time + "000";
                                            }
                                            String date = DateUtils.getSmartDate(Long.valueOf(update_time));
                                            newslistitem_time.setText("" + date);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        // CENTER_CROP fills the image area and crops the
                                        // thumbnail's overflow instead of leaving empty bands.
                                        mItemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                }
                            }
                        };
                        break;
                    // Rows whose newsType is "zt", using list_item4_news_list. Title, read state,
                    // counts, time, URL badge, thumbnail and flags follow the document rules. Here
                    // the URL badge never touches the lock, and "10" maps to flag_11.
                    case ITEM_VIEW_TYPE_ZT:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;

                            private ImageView mItemImage;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_time, newslistitem_comments, newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item4_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) view
                                        .findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }
                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!CommonUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText(itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(SubNewsListActivity.this, itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    // Same statistics, count and time handling as the document
                                    // holder.
                                    if (PreferencesUtils.getBoolean(SubNewsListActivity.this, "showStatistics", false)) {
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
                                            String update_time = itemData.getUpdateTime() + "000";
                                            if (update_time.length()==10){
                                                update_time = update_time + "000";
                                            }
                                            String date = DateUtils.getSmartDate(Long.valueOf(update_time));
                                            newslistitem_time.setText("" + date);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    String link_url = itemData.getCommentsUrl();
                                    if (link_url != null && link_url.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (link_url != null && (link_url.contains("type=zt") || link_url.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                    }
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        ImageLoader.getInstance().displayImage(itemData.getThumbnail(), mItemImage);
                                    } else {
                                        mItemImage.setVisibility(View.GONE);
                                    }
                                    // This chain runs last, so its result replaces whatever the
                                    // URL check above chose for the badge.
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
                                    } else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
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
                    // Rows whose newsType is "dt", using list_item5_news_list. They follow the
                    // "zt" rules, except that an unread title is white instead of black and the
                    // thumbnail loads through Glide.
                    case ITEM_VIEW_TYPE_DT:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView mItemImage;
                            private ImageView newslistitem_types;
                            private TextView newslistitem_time, newslistitem_comments, newslistitem_square;
                            private LinearLayout statistics_ll;
                            private ImageView lock_iv;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item5_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                mItemImage = (ImageView) view.findViewById(R.id.list_item_news_list_image);
                                newslistitem_time = (TextView) view.findViewById(R.id.newslistitem_time);
                                lock_iv = (ImageView) view.findViewById(R.id.lock_iv);
                                newslistitem_comments = (TextView) view.findViewById(R.id.newslistitem_comments);
                                newslistitem_types = (ImageView) view.findViewById(R.id.newslistitem_types);
                                newslistitem_square = (TextView) view
                                        .findViewById(R.id.newslistitem_square);
                                statistics_ll = (LinearLayout) view.findViewById(R.id.statistics_ll);
                                return view;
                            }
                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    // TextUtils.isEmpty treats both null and "" as missing, as
                                    // CommonUtils.isEmpty does in the other holders.
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText("" + itemData.getTitle());
                                        if (PreferencesUtils.getBoolean(SubNewsListActivity.this, itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.white));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                    if (PreferencesUtils.getBoolean(SubNewsListActivity.this, "showStatistics", false)) {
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
                                            String update_time = itemData.getUpdateTime() + "000";
                                            if (update_time.length()==10){
                                                update_time = update_time + "000";
                                            }
                                            String date = DateUtils.getSmartDate(Long.valueOf(update_time));
                                            newslistitem_time.setText("" + date);
                                        } catch (Exception e) {
                                            newslistitem_time.setText("" + itemData.getUpdateTime());
                                        }
                                    } else {
                                        newslistitem_time.setText("");
                                    }
                                    String link_url = itemData.getCommentsUrl();
                                    if (link_url != null && link_url.contains("type=tg")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_07);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else if (link_url != null && (link_url.contains("type=zt") || link_url.contains("specialid="))) {
                                        newslistitem_types.setImageResource(R.drawable.flag_06);
                                        newslistitem_types.setVisibility(View.VISIBLE);
                                    } else {
                                        newslistitem_types.setVisibility(View.GONE);
                                    }
                                    if (!CommonUtils.isEmpty(itemData.getThumbnail())) {
                                        mItemImage.setVisibility(View.VISIBLE);
                                        // Glide.with(this activity) ties the image request to the
                                        // activity's lifecycle.
                                        Glide.with(SubNewsListActivity.this).load(itemData.getThumbnail()).into(mItemImage);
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
                                    } else if (itemData.getNewsFlag().equals("10")) {
                                        newslistitem_types.setImageResource(R.drawable.flag_11);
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
                    // Title-only rows using list_item6_news_list, with the badge taken from the
                    // view whose id is flag. This layout has no lock icon, so an unmapped flag
                    // only hides the badge.
                    case ITEM_VIEW_TYPE_WORD:
                        holder = new ViewHolderBase<NewsListEntity>() {
                            private TextView mItemTitle;
                            private ImageView newslistitem_types;

                            @Override
                            public View createView(LayoutInflater layoutInflater) {
                                View view = layoutInflater.inflate(R.layout.list_item6_news_list, null);
                                mItemTitle = (TextView) view.findViewById(R.id.list_item_news_list_title);
                                newslistitem_types = (ImageView) view.findViewById(R.id.flag);
                                return view;
                            }
                            @Override
                            public void showData(int position, NewsListEntity itemData) {
                                if (itemData != null) {
                                    if (!TextUtils.isEmpty(itemData.getTitle())) {
                                        mItemTitle.setText(itemData.getTitle());
                                        // Same read-state colouring as the document rows.
                                        if (PreferencesUtils.getBoolean(SubNewsListActivity.this, itemData.getId(), false)) {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.color_grey_999999));
                                        } else {
                                            mItemTitle.setTextColor(getResources().getColor(R.color.black));
                                        }
                                    } else {
                                        mItemTitle.setText("");
                                    }
                                }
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
                                } else if (itemData.getNewsFlag().equals("10")) {
                                    newslistitem_types.setImageResource(R.drawable.flag_11);
                                    newslistitem_types.setVisibility(View.VISIBLE);
                                } else {
                                    newslistitem_types.setVisibility(View.GONE);
                                }

                            }
                        };
                        break;
                }
                return holder;
            }
        };
        // Rows for the adapter come from the creator above. Clicks go to onItemClick and the
        // list's end to onLoadMore, both on this activity.
        mListViewAdapter.setViewHolderCreator(viewHolderCreator);
        mListView.setAdapter(mListViewAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnLoadMoreListener(this);

        // Four colours cycle in the refresh spinner. Pulling down calls onRefresh.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Wires the retry area, back button, header and subscribe button. It runs after loadData, so
     * any request these trigger finds the presenter already created.
     */
    private void initListener() {
        empty_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the empty area and runs the whole first-page load again, including
                // the connectivity check and the new presenter.
                empty_ll.setVisibility(View.GONE);
                loadData();
            }
        });
        sub_news_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only finishes this screen. Any result set by a successful subscribe goes
                // back to the caller.
                finish();
            }
        });
        sub_detail_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header opens SubDetailActivity with the service data from the last page-1
                // response. Before that response arrives the tap is ignored. The data travels as a
                // single "service_data" extra.
                if (service_data != null){
                    Intent intent = new Intent(SubNewsListActivity.this,SubDetailActivity.class);
                    intent.putExtra("service_data",service_data);
                    startActivity(intent);
                }
            }
        });
        is_sub_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id that is null or empty counts as logged out. A dialog then offers the
                // login screen, nothing is sent, and the pending-request flag is left untouched.
                UserinfoEntity userinfo = PreferencesUtils
                        .readUserInfo();
                if (TextUtils.isEmpty(userinfo.getUserid())) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SubNewsListActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("请先登录");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens LoginActivity only. Nothing here retries the subscription
                            // afterwards, so the user taps again once logged in.
                            Intent intent = new Intent(SubNewsListActivity.this,LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    String url;
                    final String msg ;
                    // is_sub decides both the address and the toast prefix. A value of 1 sends the
                    // unsubscribe request, and any other value, including the default 0, sends the
                    // subscribe request. Both addresses pass through ServerAddress.of before use.
                    if (is_sub == 1){
                        url = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_unsubscribe");
                        msg = "取消订阅";
                    } else {
                        url = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_subscribe");
                        msg = "订阅";
                    }
                    // A second tap while a request is pending returns here. The check comes after
                    // the address is chosen but before anything is sent.
                    if (subing){
                        return;
                    }
                    subing = true;
                    String userid = userinfo.getUserid();



                    // Offline: a toast appears and the guard is released at once, since no Volley
                    // callback will follow.
                    if (!VolleyHelper.isNetworkConnected(SubNewsListActivity.this)) {
                        Toast.makeText(SubNewsListActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
                        subing = false;
                    } else {
                        try {
                            // 生成body
                            final Map<String, String> params = new HashMap<>();
                            // Form fields for the POST body. The map is final so getParams below
                            // can return it. Appending "" turns the values into strings, so wid 12
                            // is sent as "12".
                            params.put("userid", userid + "");
                            params.put("wid", mWid + "");

                            // 发送请求
                            StringRequest request = new StringRequest(Request.Method.POST, url,
                                    new Response.Listener<String>() {
                                        // The body must be JSON with a "status" field. Only "200"
                                        // counts as success. getString returns numbers in their
                                        // string form, so a numeric 200 matches too.
                                        @Override
                                        public void onResponse(String s) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                String status = jsonObject.getString("status");
                                                if (status.equals("200")) {
                                                    // Reloading page 1 brings fresh service data, if the
                                                    // response carries it. refreshListData then updates
                                                    // is_sub and the button label, so the next tap sends
                                                    // the opposite request.
                                                    onRefresh();
                                                    Toast.makeText(SubNewsListActivity.this, msg+"成功", Toast.LENGTH_SHORT).show();

                                                    // Sets result code 2, which the starting activity
                                                    // receives when this one finishes, if it was started
                                                    // for a result.
                                                    setResult(2);
                                                } else {
                                                    Toast.makeText(SubNewsListActivity.this, msg+"失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                                }
                                                subing = false;
                                            } catch (Exception e) {
                                                // Malformed JSON or a missing status field lands
                                                // here and is reported like a server failure.
                                                e.printStackTrace();
                                                Toast.makeText(SubNewsListActivity.this, msg+"失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                                subing = false;
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                // Network, timeout and HTTP errors from Volley arrive here. Each
                                // shows the failure toast and releases the guard.
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {

                                    Toast.makeText(SubNewsListActivity.this, msg+"失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    subing = false;
                                }
                            }) {
                                // Volley calls getParams when it builds the POST body and
                                // form-encodes the returned map.
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    return params;
                                }
                            };
                            // The response is not stored in Volley's cache, so each tap goes to
                            // the server.
                            request.setShouldCache(false);
                            // Queued on the shared queue from VolleyHelper. Its listeners are
                            // delivered on the main thread, so they can touch views and the subing
                            // flag directly.
                            VolleyHelper.getInstance().getRequestQueue().add(request); // 发送
                        } catch (Exception ex) {
                            // Any exception while building or queueing the request is reported
                            // like a failure and frees the guard.
                            ex.printStackTrace();
                            Toast.makeText(SubNewsListActivity.this, msg+"失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            subing = false;
                        }
                    }
                }
            }
        });
    }


    /**
     * Load-more listener of the list. The page is increased before the request, so after page 1
     * the next call asks for page 2 under the same key, using EVENT_LOAD_MORE_DATA. The rows are
     * appended in addMoreListData.
     */
    @Override
    public void onLoadMore() {
        ++mCurrentPage;
        chuTianJiaPresenterImpl
                .loadListData(null, Constants.EVENT_LOAD_MORE_DATA,
                        SUBNEWSLIST + mWid, mCurrentPage, true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and a successful subscribe both restart at page 1 and pass EVENT_REFRESH_DATA, like the
        // first load; load-more passes EVENT_LOAD_MORE_DATA instead.
        mCurrentPage = 1;
        chuTianJiaPresenterImpl
                .loadListData(null, Constants.EVENT_REFRESH_DATA,
                        SUBNEWSLIST + mWid, mCurrentPage, true);
    }

    /**
     * Hands the clicked item to the presenter, then stores true under the item id in preferences.
     * The item is marked read, and notifyDataSetChanged redraws the visible rows so its title
     * turns grey in showData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mListViewAdapter != null) {
            // The click position is used directly as an index into the adapter's data list.
            NewsListEntity newsListEntity = mListViewAdapter.getDataList().get(position);
            chuTianJiaPresenterImpl.onItemClickListener(position, newsListEntity);
            PreferencesUtils.putBoolean(this, newsListEntity.getId(), true);
            mListViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This, showException and showNetError all show the clickable empty area, so the user can
     * retry by tapping it. The message argument is not displayed.
     */
    @Override
    public void showError(String msg) {

        empty_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Same handling as showError.
     */
    @Override
    public void showException(String msg) {

        empty_ll.setVisibility(View.VISIBLE);

    }

    /**
     * Same handling as showError.
     */
    @Override
    public void showNetError() {

        empty_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Loading is shown with loading_ll instead: loadData shows it and refreshListData hides it, so
     * this and showLoading do nothing.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String title) {
    }

    /**
     * Handles a first-page result from the initial load, a pull-to-refresh or the reload after
     * subscribing. It hides the loading area, shows the list and stops the spinner. It then
     * replaces the rows and sets load-more from the first element, and refreshes the header and
     * subscribe state from that element's service data. Only list.get(0) is read. Any exception is
     * printed, and the screen stays as far as it got.
     */
    @Override
    public void refreshListData(List<ResponseNewsListEntity> list) {

        try {

            loading_ll.setVisibility(View.GONE);
            // Shows the list again if a layout or earlier state left it hidden.
            if (mListView != null && (mListView.getVisibility() == View.INVISIBLE || mListView.getVisibility() == View.GONE)) {
                mListView.setVisibility(View.VISIBLE);
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            // A null or empty result list changes only the loading and spinner states, and the
            // rows and header stay as they were.
            if (list != null && !list.isEmpty()) {
                if (list.get(0).getItem() != null) {
                    List<NewsListEntity> datas = list.get(0).getItem();
                    if (datas != null) {
                        if (mListViewAdapter != null) {
                            // A first-page load replaces the whole list. An empty item list clears
                            // the rows, and the empty message is shown below.
                            mListViewAdapter.getDataList().clear();
                            mListViewAdapter.getDataList().addAll(datas);
                            mListViewAdapter.notifyDataSetChanged();
                        }
                    }
                    if (datas.isEmpty()) {
                        // The empty message appears when the service has no articles.
                        empty_ll.setVisibility(View.VISIBLE);
                        empty_ll_tv.setText("该服务号还没有发布文章哦~");
                    }
                    if (mListView != null) {
                        // More pages remain while the total exceeds the current page. A total of 3
                        // on page 1 enables load-more, and a total of 1 disables it.
                        if (list.get(0).getTotalPage() > mCurrentPage) {
                            mListView.setCanLoadMore(true);
                        } else {
                            mListView.setCanLoadMore(false);
                        }
                    }
                } else {
                    // No item list at all shows the same empty message as an empty one.
                    empty_ll.setVisibility(View.VISIBLE);
                    empty_ll_tv.setText("该服务号还没有发布文章哦~");
                }
                // is_sub 1 shows the unsubscribe label and any other value the subscribe label,
                // the same rule the button click uses. The title, article count and image come
                // from the same service data.
                if (list.get(0).getService_data() != null) {
                    service_data = list.get(0).getService_data();
                    is_sub = service_data.getIs_subscribe();
                    if (is_sub == 1) {
                        is_sub_tv.setText("取消订阅");
                    } else {
                        is_sub_tv.setText("订阅");
                    }
                    sub_news_title.setText(service_data.getService_name());
                    sub_count_tv.setText("文章" + service_data.getService_count() + "篇");
                    ImageLoader.getInstance().displayImage(service_data.getService_img(),sub_news_image);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles a later page. It ends the load-more state first, so the footer resets even when the
     * response is empty. It then appends the rows and checks again whether more pages remain. For
     * example, reaching page 3 of a total of 3 turns load-more off.
     */
    @Override
    public void addMoreListData(List<ResponseNewsListEntity> list) {
        if (mListView != null) {
            mListView.onLoadMoreComplete();
        }

        if (list != null && !list.isEmpty() && list.get(0).getItem() != null) {
            if (mListViewAdapter != null) {
                // Appends without removing duplicates, so the rows keep the order in which the
                // pages arrived.
                mListViewAdapter.getDataList().addAll(list.get(0).getItem());
                mListViewAdapter.notifyDataSetChanged();
            }
            if (list.get(0).getTotalPage() > mCurrentPage) {
                mListView.setCanLoadMore(true);
            } else {
                mListView.setCanLoadMore(false);
            }
        }
    }

    /**
     * Opens an item according to getType(), which is separate from the getNewsType() that picks
     * the row layout and is compared case-sensitively. Items whose type is neither "doc" nor
     * "slide" open nothing.
     */
    @Override
    public void navigateToNewsDetail(int position, NewsListEntity scheduleEntity) {
        if (scheduleEntity.getType().equals(NEWS_TYPE_DOC)) {
            Bundle b = new Bundle();
            // "doc" goes to NewsDetailActivity with the link URL under INTENT_TAG_URL. The id is
            // passed as "aid", the thumbnail under "thumnail" and the wid as a string. These keys
            // must match what the target activity reads.
            b.putString("INTENT_TAG_URL", scheduleEntity.getLink().getUrl());
            b.putString("aid", scheduleEntity.getId());
            b.putString("thumnail", scheduleEntity.getThumbnail());
            b.putString("wid", mWid + "");
            Intent intent = new Intent(SubNewsListActivity.this, NewsDetailActivity.class);
            intent.putExtras(b);
            startActivity(intent);

        } else if (scheduleEntity.getType().equals(NEWS_TYPE_SLIDE)) {
            Bundle b = new Bundle();
            // "slide" goes to NewsImageGalleryActivity, which receives the link URL under
            // BUNDLE_KEY_ID instead, with the same id, thumbnail and wid keys.
            b.putString("BUNDLE_KEY_ID", scheduleEntity.getLink().getUrl());
            b.putString("thumnail", scheduleEntity.getThumbnail());
            b.putString("aid", scheduleEntity.getId());
            b.putString("wid", mWid + "");
            Intent intent = new Intent(SubNewsListActivity.this, NewsImageGalleryActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    }


}
