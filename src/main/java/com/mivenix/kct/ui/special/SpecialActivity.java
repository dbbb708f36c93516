/*
 * Shows a topic page built from one content request and an optional vote block. init reads the
 * topic id and type from the intent, inflates the header view and calls requestData. Its success
 * callback parses the topic, theme style and column template style, calls bindData to fill the
 * header (top image or banner, summary, column labels) and install a SpecialAdapter, and then
 * calls getBindVoteData. The vote response fills the header's vote block from the first vote only;
 * tapping an item opens a confirm dialog whose confirm posts the ballot and fetches the votes
 * again. Column labels call smoothMoveToPosition, which uses mShouldScroll and mToPosition with a
 * scroll listener to finish scrolls to rows beyond the visible range.
 */
package com.mivenix.kct.ui.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.ColumnTemplateStyleData;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.SpecialBackBlockPicArrayBean;
import com.mivenix.kct.bean.SpecialBackNormalPicArrayBean;
import com.mivenix.kct.bean.SpecialBackPosterPicArrayBean;
import com.mivenix.kct.bean.SpecialBindVoteData;
import com.mivenix.kct.styletype.StyleType;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.dialog.SpecialBindVoteDialog;
import com.mivenix.kct.ui.handler.CallbackHandle;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.news.adapter.SpecialAdapter;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.mivenix.kct.view.RatioImageView;
import com.mivenix.kct.view.SquareView;
import com.example.shinyv.customtoast.DisplayUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.DateTimeUtils;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * Intent extra keys; init reads both with getIntExtra, so a missing extra becomes 0.
     */
    public static final String EXTRA_SPECIALID = "specialId";
    public static final String EXTRA_SPECIAL_TYPE = "specialType";

    @ViewInject(R.id.loadmore_recycler_view)
    LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.loading_layout)
    private LinearLayout progressBarMiddle;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.back)
    ImageView back;
    @ViewInject(R.id.title)
    TextView title;

    /**
     * Set from the response's template before bindData runs: 0 shows only the summary, 1 adds
     * column labels and a summary collapsed to three lines, and any other value leaves both parts
     * as they are.
     */
    private int theme_style;
    private ColumnTemplateStyleData columnTemplateStyleData;
    /**
     * True while the summary is expanded; onClick flips it after switching the arrow icon and the
     * max line count.
     */
    private boolean isOpen;
    private Special special;
    /**
     * Set by smoothMoveToPosition when the target row is below the last visible row; the scroll
     * listener in init clears it and scrolls a second time once scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private ConvenientBanner mTopConvenientBanner;
    private RatioImageView mTopImage;
    private View headerView;
    private int specialId;
    /**
     * Sent as the page size of the content request; load-more is turned off, so only this one
     * request fills the list.
     */
    int pageSize = 5;
    private View divider_line;
    private LinearLayout lin_intro;
    /**
     * Passed to CallbackHandle and rolled back in onError when a load fails.
     */
    private Page page = new Page();
    ImageView special_intro_show_all;
    FlexboxLayout special_label;
    private TextView special_intro;
    private SquareView mTopSquareView;
    /**
     * Raw body of the last content response; it is set to null on any failure, and onFinished
     * checks it to decide whether to show the points toast.
     */
    private String json;
    /**
     * Line count of the summary, measured in the pre-draw listener and used as the max line count
     * when the summary is expanded; it stays 100 until that listener has run.
     */
    private int desTotoalCount = 100;
    private JTextView mTvVoteTitle;
    private JTextView mTvVoteStatus;
    private RecyclerView voteRcv;
    private JTextView mTvVoteTotalAmount;
    private JTextView mTvVoteRestTime;
    private JTextView mVoteSubmit;
    /**
     * The vote list starts visible; mVoteSubmit toggles this flag and it is not reset when new
     * vote data arrives.
     */
    private boolean voteItemVisible = true;
    private RelativeLayout include_bind_vote_layout;
    /**
     * Passed with the vote ids when vote data is requested.
     */
    private int specialType;

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initEventAndData() {
        // Registration happens before init starts the first request, so login events that arrive
        // while loading are still received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //登录完成后刷新投票数据，取消登录则关闭页面
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Both login kinds fetch the votes again, so the login-dependent progress drawables and
        // the chosen-item highlight are redrawn. special is null until the content loads, and
        // until then there are no vote ids to ask for.
        if (event.state == LoginEvent.LOGIN||event.state==LoginEvent.THIRD_PLATFORM_LOGIN) {
            if (special != null)
                getBindVoteData(special.getVoteIds());
        } else if (event.state == LoginEvent.LOGIN_CANCEL) {
            // A cancelled login closes the whole page.
            finish();
        }
    }

    /**
     * Pull-to-refresh runs the full request again, so the header, labels and adapter are rebuilt
     * from the new response.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestData();
        }
    };

    /**
     * The header views must be looked up here, before requestData, because bindData and
     * setBindVoteData write into them.
     */
    private void init() {
        title.setText("专题");
        back.setOnClickListener(this);
        specialId = getIntent().getIntExtra(EXTRA_SPECIALID, 0);
        specialType = getIntent().getIntExtra(EXTRA_SPECIAL_TYPE, 0);
        // The header is inflated without a parent; it is attached to the list only when bindData
        // calls setHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.base_topic_top,
                null, false);
        include_bind_vote_layout = headerView.findViewById(R.id.include_bind_vote_layout);
        mTvVoteTitle = headerView.findViewById(R.id.tv_vote_title);
        mTvVoteStatus = headerView.findViewById(R.id.tv_vote_status);
        voteRcv = headerView.findViewById(R.id.vote_rcv);
        mTvVoteTotalAmount = headerView.findViewById(R.id.tv_vote_total_amount);
        mTvVoteRestTime = headerView.findViewById(R.id.tv_vote_rest_time);
        mVoteSubmit = headerView.findViewById(R.id.vote_submit);

        mTopSquareView = headerView.findViewById(R.id.top_squareView);
        mTopConvenientBanner = headerView.findViewById(R.id.top_convenientBanner);
        mTopImage = headerView.findViewById(R.id.top_image);

        special_intro = headerView.findViewById(R.id.tv_topic_introduce);
        lin_intro = headerView.findViewById(R.id.lin_intro);
        special_label = headerView.findViewById(R.id.special_label);
        special_intro_show_all = headerView.findViewById(R.id.special_intro_show_all);
        divider_line = headerView.findViewById(R.id.divider_line);
        special_intro_show_all.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // Load-more is off, so the list shows only what the single request returns.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A smooth scroll to a row below the screen stops when the row first becomes visible, at
        // the bottom edge. When the scroll goes idle, this listener calls smoothMoveToPosition
        // again, and the row is then in range and is aligned to the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        requestData();
    }

    /**
     * Builds one tappable label for a column; the tag holds the column index i.
     */
    private View crateLable(Column column, final int i) {
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(column.getName());
        text.setTextSize(14);
        text.setTag(i);
        text.setTextColor(getResources().getColor(R.color.text_80));
        text.setBackgroundResource(R.drawable.special_label_selector);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to index + 1, so label 0 targets list position 1, one past its column
                // index.
                smoothMoveToPosition(recyclerView, (Integer) v.getTag() + 1);
            }
        });
        // Padding is 8dp left and right and 4dp top and bottom. Margins are 6dp on each side and
        // 10dp on top, with no bottom margin, so wrapped rows in the flexbox are spaced by the top
        // margin.
        int padding_h = Utils.dip2px(this, 4);
        int padding_w = Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(text, padding_w, padding_h, padding_w, padding_h);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin_h = Utils.dip2px(this, 6);
        int margin_v = Utils.dip2px(this, 10);
        lp.setMargins(margin_h, margin_v, margin_h, 0);
        text.setLayoutParams(lp);
        return text;
    }

    /**
     * 从服务器获取数据
     */
    private void requestData() {

        // The middle loading view is shown for every request, including pull-to-refresh, and
        // hidden in onFinished.
        progressBarMiddle.setVisibility(View.VISIBLE);
        try {
            Api.getSpecialContentById(specialId, pageSize, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The body is stored before parsing so onFinished can read the points from
                        // it; the catch clears it again if any later step throws.
                        json = result;
                        JSONObject jsonObject = JsonParser.filterData(result);
                        jsonObject.getString("message");
                        // The specialContentStyle object is turned back into a string and parsed
                        // with Gson into ColumnTemplateStyleData.
                        String style = jsonObject.getJSONObject("specialContentStyle").toString();
                        special = JsonParser.getSpecialContentById(result);
                        TemplateStyle template = JsonParser.getTemplateTheme(result);
                        // theme_style and columnTemplateStyleData must be set before bindData,
                        // which branches on the first and hands the second to the adapter.
                        theme_style = StyleType.typeTheme(template.getStyle());
                        columnTemplateStyleData = JsonParser.gson.fromJson(style, ColumnTemplateStyleData.class);
                        bindData(special);

                        // If parsing gives no topic, bindData just returns, but
                        // special.getVoteIds() then throws; the catch below clears json and shows
                        // the failure toast.
                        getBindVoteData(special.getVoteIds());
                    } catch (Exception e) {
                        e.printStackTrace();
                        json = null;
                        ToastUtils.showToast("加载失败！");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    json = null;
                    // Rolls back the page and tells the list the load failed before the toast is
                    // shown.
                    if (SpecialActivity.this.page != null) {
                        SpecialActivity.this.page.rollBackPage();
                    }
                    if (SpecialActivity.this.recyclerView != null) {
                        SpecialActivity.this.recyclerView.notifyLoadFaild();
                    }
                    ToastUtils.showToast("加载失败！");
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (progressBarMiddle != null) {
                        progressBarMiddle.setVisibility(View.GONE);
                    }
                    // Runs after success and after error alike. json is cleared when a load
                    // fails, so the points toast shows only after a successful load.
                    if (json != null) {
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                    }
                }


            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the header and adapter only when the topic has an image, at least one column or a
     * summary. Otherwise it returns without touching the list, and any adapter from an earlier
     * load stays in place.
     */
    private void bindData(Special obj) {
        if (obj == null) {
            return;
        }
        if (!TextUtils.isEmpty(obj.getImgUrl()) || (obj.getColumns() != null && obj.getColumns().size() > 0) || !TextUtils.isEmpty(obj.getSummary())) {
            recyclerView.setHeaderView(headerView);
            // Mode 0 shows the single top image. Modes 1 to 3 show the banner filled by
            // setTopContent. Any other mode removes the header, but the summary and label steps
            // and the new adapter below still run.
            int specialBackMode = obj.getIndexBackMode();
            if (specialBackMode == 0) {
                mTopImage.setVisibility(View.VISIBLE);
                mTopConvenientBanner.setVisibility(View.GONE);
                GlideUtils.loaderGifORImage(context, obj.getImgUrl(), mTopImage);
            } else if (specialBackMode == 1 || specialBackMode == 2 || specialBackMode == 3) {
                mTopImage.setVisibility(View.GONE);
                mTopConvenientBanner.setVisibility(View.VISIBLE);
                setTopContent(obj, specialBackMode);
            } else {
                mTopImage.setVisibility(View.GONE);
                mTopSquareView.setVisibility(View.GONE);
                recyclerView.setHeaderView(null);
            }
            // Theme 0 hides the labels and the expand arrow and shows the summary at full length
            // when there is one.
            if (theme_style == 0) {
                special_label.setVisibility(View.GONE);
                special_intro_show_all.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(obj.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(obj.getSummary());
                } else {
                    lin_intro.setVisibility(View.GONE);
                }

            } else if (theme_style == 1) {
                special_label.setVisibility(View.VISIBLE);
                if (obj.getColumns() != null) {
                    // Clearing first keeps a refresh from adding the same labels twice.
                    special_label.removeAllViews();
                    for (int i = 0; i < obj.getColumns().size(); i++) {
                        special_label.addView(crateLable(obj.getColumns().get(i), i));
                    }
                }
                if (!TextUtils.isEmpty(obj.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(obj.getSummary());

                    // The line count is known only after layout, so it is read in the first
                    // pre-draw pass. The listener removes itself so it runs once, and returning
                    // false cancels that frame so the text is drawn again with the new line limit.
                    special_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                            desTotoalCount = special_intro.getLineCount();
                            // A summary of 5 lines sets desTotoalCount to 5, caps the text at 3
                            // lines and shows the arrow. A summary of 2 lines is fixed at 2 lines
                            // and the arrow stays hidden.
                            if (special_intro.getLineCount() > 3) {
                                special_intro.setMaxLines(3);
                                special_intro_show_all.setVisibility(View.VISIBLE);
                            } else {
                                special_intro.setLines(special_intro.getLineCount());
                            }
                            return false;
                        }
                    });
                } else {
                    lin_intro.setVisibility(View.GONE);
                    special_intro_show_all.setVisibility(View.GONE);
                }

            }
            // Each bind creates a new adapter, so a refresh replaces every column instead of
            // adding to the old ones.
            recyclerView.setLoadMoreEnable(false);
            SpecialAdapter adapter = new SpecialAdapter(this);
            adapter.setCountId(specialId);
            adapter.setTemplateStyle(theme_style);
            adapter.setColumnTemplateStyleData(columnTemplateStyleData);
            adapter.setColumns(obj.getColumns());
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        }

    }


    /**
     * Collects the picture URLs for the chosen mode and sets the square view's shape before
     * filling the banner.
     */
    public void setTopContent(Special obj, int specialBackMode) {
        List<String> urlList = new ArrayList<>();
        if (mTopConvenientBanner != null)
            mTopConvenientBanner.stopTurning();
        if (specialBackMode == 1) {
            List<SpecialBackPosterPicArrayBean> arrays = obj.getBackPosterPicArray();
            for (int i = 0; arrays != null && i < arrays.size(); i++) {
                urlList.add(arrays.get(i).getPicUrl());
            }
            // Poster mode sizes the view at screen width by screen height minus 50dp and lets it
            // fill its parent. Block mode uses 1:1 and normal mode uses 16:9, and both wrap their
            // height.
            int screenHeight = ScreenUtils.getScreenHeight(context) - DisplayUtil.dip2px(context, 50);
            mTopSquareView.setScale(ScreenUtils.getScreenWidth(context), screenHeight);
            mTopSquareView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        } else if (specialBackMode == 2) {
            List<SpecialBackBlockPicArrayBean> backBlockPicArrays = obj.getBackBlockPicArray();
            for (int i = 0; backBlockPicArrays != null && i < backBlockPicArrays.size(); i++) {
                urlList.add(backBlockPicArrays.get(i).getPicUrl());
            }
            mTopSquareView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mTopSquareView.setScale(1, 1);
        }
        else if (specialBackMode == 3) {
            List<SpecialBackNormalPicArrayBean> backNormalPicArray = obj.getBackNormalPicArray();
            for (int i = 0; backNormalPicArray != null && i < backNormalPicArray.size(); i++) {
                urlList.add(backNormalPicArray.get(i).getPicUrl());
            }
            mTopSquareView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mTopSquareView.setScale(16, 9);
        }
        // With no URLs the banner is not set up at all. With two or more it loops, turns on its
        // own and shows line indicators. With exactly one, the indicators are transparent and
        // looping and turning are off.
        if (urlList.size() > 0) {
            if (urlList.size() > 1) {
                mTopConvenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_long_line_transparent, R.drawable.base_recommed_shape_long_line_white});
                mTopConvenientBanner.setCanLoop(true);
                mTopConvenientBanner.startTurning();
                mTopConvenientBanner.setPointViewVisible(true);
            } else {
                mTopConvenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                mTopConvenientBanner.setCanLoop(false);
                mTopConvenientBanner.stopTurning();
                mTopConvenientBanner.setPointViewVisible(false);
            }
            // Each banner page gets a view from a new TopItemHolder.
            CBViewHolderCreator hc = new CBViewHolderCreator<TopItemHolder>() {
                @Override
                public TopItemHolder createHolder() {
                    return new TopItemHolder();
                }
            };
            mTopConvenientBanner.setPages(hc, urlList);
            mTopConvenientBanner.setShowBottomShade(true);
            mTopConvenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        }
    }

    /**
     * Moves the list with no animation. If n is at or before the last visible position, it scrolls
     * by the top offset of child n - firstItem; otherwise scrollToPosition brings row n into view.
     */
    private void moveToPosition(int n) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    /**
     * Banner page holder: createView makes one image stretched with FIT_XY, and UpdateUI loads the
     * page URL into it and also stores the URL as the view's indexTag tag.
     */
    class TopItemHolder implements Holder<String> {
        private JImageView image;

        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int i, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderGifORImage(context, data, image);
        }
    }

    /**
     * Bound to rl_share through xUtils; it does nothing until a topic has loaded.
     */
    @Event({R.id.rl_share})
    private void shareClick(View clickView) {
        if (special == null) return;
        // Copies the topic's id, title, content type, share URL and image into a Content, which is
        // what the share dialog takes.
        Content obj = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int type = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        obj.setId(id);
        obj.setTitle(title);
        obj.setShareUrl(shareUrl);
        obj.setImgUrl(imgUrl);
        obj.setContentType(type);
        OpenHandler.openShareDialog(this, obj, 0);
    }

    @Override
    public void onClick(View v) {
        // The back button closes the page; the other case toggles the summary between three lines
        // and its measured full length.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.special_intro_show_all:
                if (!isOpen) {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
                    // Expanding uses the count measured in bindData; for example, a 5-line summary
                    // opens to 5 lines.
                    special_intro.setMaxLines(desTotoalCount);
                } else {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    special_intro.setMaxLines(3);
                }
                isOpen = !isOpen;
                break;
        }
    }

    /**
     * Reads the layout positions of the first and last child on screen. A target above them is
     * brought into view with smoothScrollToPosition. A target among them is moved to the top by
     * scrolling its child's top offset; for example, with rows 3 to 8 shown, target 5 uses child
     * 2. A target below them needs two steps: the first scroll, then the idle callback in init.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // Guards the child index so getChildAt never gets a position outside the children on
            // screen.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onBackPressed() {
        // While a video is full screen, Back leaves full screen instead of closing the page.
        if (GSYVideoManager.isFullState(this)) {
            GSYVideoManager.backFromWindowFull(this);
            return;
        }
        super.onBackPressed();
    }

    /////////////////////////////VOTE//////////////////////////////////////

    public void getBindVoteData(String voteIds) {
        // Called after each content load, after login, and after a successful ballot with only
        // that vote's id. Errors and cancels are ignored, so the vote block keeps whatever it
        // showed before.
        try {
            Api.getSpecialIndexRelateVotesById(voteIds, specialType, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String s) {
                    setBindVoteData(s);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses with a new Gson and walks data, voteArray and the first vote, checking each for null.
     * If the first vote has no items, the block is hidden. If the vote array is empty or missing,
     * its visibility is left unchanged.
     */
    private void setBindVoteData(String s) {
        SpecialBindVoteData indexBindVoteData = new Gson().fromJson(s, SpecialBindVoteData.class);
        if (indexBindVoteData != null) {
            SpecialBindVoteData.DataBean dataBean = indexBindVoteData.getData();
            if (dataBean != null) {
                List<SpecialBindVoteData.DataBean.VoteArrayBean> voteArray = dataBean.getVoteArray();
                if (voteArray != null && voteArray.size() > 0) {
                    // 只显示第一条投票
                    SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean = voteArray.get(0);
                    if (voteArrayBean != null) {
                        List<SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean> itemList = voteArrayBean.getItemList();// 投票item
                        if (itemList != null && itemList.size() > 0) {
                            mTvVoteTitle.setText(voteArrayBean.getVoteName());
                            // Shows the total number of participants followed by a fixed label.
                            mTvVoteTotalAmount.setText(voteArrayBean.getSum() + "人参与");
                            String endTimeStr = voteArrayBean.getEndTimeStr();
                            // The end time is read as local time in yyyy-MM-dd HH:mm:ss form; if
                            // parsing fails, only the remaining-time text is left unchanged.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            try {
                                Date date = simpleDateFormat.parse(endTimeStr);
                                long endTime = date.getTime();
                                // An end time one day ahead gives a positive interval that is
                                // shown as days, hours and minutes before the suffix; an end time
                                // now or past shows the ended text.
                                long interval = endTime - System.currentTimeMillis();
                                if(interval<=0){
                                    mTvVoteRestTime.setText("投票已结束");

                                }else{
                                    mTvVoteRestTime.setText(DateTimeUtils.convertLongTime2DHM(interval) + "后结束");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Status 1 is not started, 2 is voting and 3 is ended; any other value
                            // leaves the previous status text.
                            switch (voteArrayBean.getBallotStatus()) {
                                case 1:
                                    mTvVoteStatus.setText("暂未开始");
                                    break;
                                case 2:
                                    mTvVoteStatus.setText("正在投票");
                                    break;
                                case 3:
                                    mTvVoteStatus.setText("已结束");
                                    break;
                                default:
                                    break;
                            }

                            include_bind_vote_layout.setVisibility(View.VISIBLE);

                            // A new adapter is made for each response, so item amounts and chosen
                            // states come from the latest data.
                            VoteItemAdapter voteItemAdapter = new VoteItemAdapter(voteArrayBean, itemList);
                            voteRcv.setAdapter(voteItemAdapter);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            voteRcv.setLayoutManager(linearLayoutManager);

                            // The button labelled for submitting only shows or hides the item list
                            // and swaps its text and arrow; votes are cast by tapping items.
                            mVoteSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    voteItemVisible = !voteItemVisible;
                                    voteRcv.setVisibility(voteItemVisible ? View.VISIBLE : View.GONE);
                                    mVoteSubmit.setText(voteItemVisible ? "收起" : "展开");
                                    // setCompoundDrawables uses the bounds it is given, so each
                                    // drawable's bounds are set to its minimum size before it is
                                    // attached.
                                    Drawable drawableUp = getResources().getDrawable(R.mipmap.icon_vote_up);
                                    drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(),
                                            drawableUp.getMinimumHeight());
                                    Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_vote_down);
                                    drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(),
                                            drawableDown.getMinimumHeight());
                                    if (voteItemVisible) {
                                        mVoteSubmit.setCompoundDrawables(null, null, drawableUp, null);
                                    } else {
                                        mVoteSubmit.setCompoundDrawables(null, null, drawableDown, null);
                                    }
                                }
                            });

                        } else {
                            include_bind_vote_layout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * Lists the items of one vote; each row shows a title, a vote count and a progress bar whose
     * click leads to a ballot.
     */
    class VoteItemAdapter extends RecyclerView.Adapter<VoteItemViewHolder> {
        private List<SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean> items;
        private final SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean;

        public VoteItemAdapter(SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean, List<SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean>
                items) {
            this.voteArrayBean = voteArrayBean;
            this.items = items;
        }


        @Override
        public VoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.special_bind_vote_item, parent, false);
            return new VoteItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(VoteItemViewHolder holder, int position) {
            SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean voteItem = items.get(position);
            holder.voteItemText.setText(voteItem.getItemTitle());
            // 无人参与时进度为0
            int sum = voteArrayBean.getSum();
            // Progress is a whole-number percentage of all votes; 3 of 8 gives 300 / 8 = 37, and a
            // total of 0 gives 0 so there is no division by zero.
            holder.voteItemProgressBar.setProgress(sum == 0 ? 0 : voteItem.getAmount() * 100 / sum);
            holder.voteItemAmount.setText(voteItem.getAmount() + "");

            // Login is checked at bind time; only a logged-in user's chosen item gets the first
            // progress drawable.
            boolean alreadyLogined = User.isAlreadyLogined();
            if (alreadyLogined) {
                if (voteItem.isIsItemChoosed()) {
                    holder.voteItemProgressBar.setProgressDrawable(getDrawable(R.drawable.vote_progressbar1));
                } else {
                    holder.voteItemProgressBar.setProgressDrawable(getDrawable(R.drawable.vote_progressbar2));
                }
            } else {
                holder.voteItemProgressBar.setProgressDrawable(getDrawable(R.drawable.vote_progressbar2));
            }

            // The status is captured at bind time. A click checks first whether the user already
            // voted, then the status; status 2 sends a logged-out user to login, and the
            // LoginEvent handler then fetches the votes again.
            int ballotStatus = voteArrayBean.getBallotStatus();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (voteArrayBean.isIsBalloted()) {
                        com.tj.tjbase.utils.ToastUtils.showToast("您已经投票过");
                        return;
                    }
                    switch (ballotStatus) {
                        case 1:
                            com.tj.tjbase.utils.ToastUtils.showToast("投票暂未开始");
                            break;
                        case 2:
                            if (!alreadyLogined) {
                                TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                                return;
                            }
                            submitVote(voteItem.getItemId(), voteArrayBean);
                            break;
                        case 3:
                            com.tj.tjbase.utils.ToastUtils.showToast("投票已结束");
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null item list counts as empty.
            if (items != null)
                return items.size();
            return 0;
        }

        /**
         * Returns null instead of throwing for a missing list or an index out of range.
         */
        public SpecialBindVoteData.DataBean.VoteArrayBean.ItemListBean getItem(int position) {
            if (items != null && position >= 0 && position < items.size())
                return items.get(position);
            return null;
        }
    }

    /**
     * Holds the title, count and progress bar views of one vote row, found once when the row is
     * created.
     */
    static class VoteItemViewHolder extends RecyclerView.ViewHolder {
        private TextView voteItemText;
        private TextView voteItemAmount;
        private ProgressBar voteItemProgressBar;

        public VoteItemViewHolder(View itemView) {
            super(itemView);
            voteItemProgressBar = itemView.findViewById(R.id.vote_item_progress_bar);
            voteItemText = itemView.findViewById(R.id.vote_item_text);
            voteItemAmount = itemView.findViewById(R.id.vote_item_amount);
        }
    }

    /**
     * Shows the confirm dialog first and then attaches its listener; only a confirm leads to
     * doAddVote.
     */
    private void submitVote(int itemsId, SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean) {
        SpecialBindVoteDialog specialBindVoteDialog = new SpecialBindVoteDialog(context);
        specialBindVoteDialog.show();
        specialBindVoteDialog.setOnConfirmClickListener(new SpecialBindVoteDialog.OnConfirmClickListener() {
            @Override
            public void OnConfirmClick(View v) {
                doAddVote(itemsId, voteArrayBean);
            }
        });
    }

    /**
     * Posts the ballot for the current user. A result flag of 1 shows the success toast, passes
     * the result to addBallotDataSucc, fetches only this vote again and shows the points toast.
     * Any other flag shows nothing, and a request error shows the failure toast.
     */
    private void doAddVote(int itemId, SpecialBindVoteData.DataBean.VoteArrayBean voteArrayBean) {
        final String voteId = voteArrayBean.getVoteId();
        VoteApi.addBallotData(User.getInstance().getUserId(), String.valueOf(voteId), String.valueOf(itemId), new CallBack<String>() {

            @Override
            public void onWaiting() {
                super.onWaiting();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int resultFlag = VotePaser.addBallotData(result);
                if (resultFlag == 1) {
                    showToast("投票成功");
                    VotePaser.addBallotDataSucc(result);
                    getBindVoteData(voteId);
                    com.tj.tjbase.utils.ToastUtils.showToastCustom(context.getString(R.string.vote_success), VotePaser.getPoints(result));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("投票失败");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }



}
