/*
 * Screen listing the member's favourited content, with paged pull-to-refresh and load-more, tabs
 * for all, news and video, and an edit mode. The activity owns the Page and the content list. The
 * same list object goes to MineCollectAdapter and to RefreshCallbackHellper, so fetched rows,
 * single removals and clears all show through that one list after a notify. Every full reload
 * resets the page to the first and calls requestData with the current contentType: tab clicks,
 * pull-to-refresh, a successful clear-all and empty-view taps all take this path.
 */
package com.mivenix.kct.ui.collect;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.CallbackInterface;
import com.mivenix.kct.ui.handler.CollectHelper;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.RefreshCallbackHellper;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.view.LoadingView;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 我的收藏
 */
public class MineCollectActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView mTvBack;
    private JTextView mTvTitle;
    private JTextView mTvUserClear;
    private LinearLayout mLlAll;
    private JTextView mTvAll;
    private View mViewAll;
    private LinearLayout mLlNews;
    private JTextView mTvNews;
    private View mViewNews;
    private LinearLayout mLlVideo;
    private JTextView mTvVideo;
    private View mViewVideo;
    private SmartRefreshView mRefreshLayout;
    private ImageView mTvEmptyImge;
    private JTextView mTvEmptyTitle;
    private LinearLayout mLayoutNoData;
    private RelativeLayout mLoadingLayout;
    private LoadingView mLoading;
    private ProgressBar mBar;
    private RelativeLayout mIncludeWhole;
    private JTextView mJtEmpty;
    private JTextView mJtCancel;


    /**
     * Shared paging cursor: setFirstPage before a fresh load, nextPage before load-more, and
     * rollBackPage when a request fails.
     */
    private Page page = new Page();
    /**
     * The adapter and the refresh callback hold this same object, so it must only be mutated,
     * never reassigned.
     */
    private List<Content> mContentList = new ArrayList<>();
    private MineCollectAdapter adapter;
    /**
     * Edit flag, mirrored into the adapter through setIsEdit; both the edit label and the cancel
     * button toggle it.
     */
    private boolean isEditable = false;
    /**
     * Set in onResume and passed to the page-view report in onStop as the start time.
     */
    private long inTime;

    /**
     * Collect type sent to the API, as set in onClick: 0 for the all tab, 5 for news, 9 for video.
     */
    private int contentType = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }


    @Override
    protected void initEventAndData() {
        initView();

        mTvTitle.setText("我的收藏");
        //   获取我的收藏
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with isEditable false, so rows first appear without delete controls.
        adapter = new MineCollectAdapter(getContext(), mContentList,isEditable);
        mRefreshLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, 1));
        mRefreshLayout.setAdapter(adapter);
        adapter.setmOnItemListener(new MineCollectAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View view, int position) {
                // The position indexes mContentList directly because the adapter binds rows from
                // this same list.
                Content content = mContentList.get(position);
                toCancelCollect(content, position);
            }

            @Override
            public void onItemClick(View view, int position) {
                Content content = mContentList.get(position);
                OpenHandler.openContent(context,content);
            }
        });
        // First load is for the all tab, since contentType starts at 0.
        page.setFirstPage();
        requestData();
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator closes after a fixed 1000 ms delay, whenever the request
                // actually returns.
                refreshLayout.finishRefresh(1000);
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The page advances before the request; a failed request rolls it back in onError.
                page.nextPage();
                requestData();
            }
        });

        // 一键清空我的内容吧
        mJtEmpty.setOnClickListener(view -> {
            // Sends the clear request for the current contentType; the list reloads from the first
            // page only when the reply's suc field equals 1.
            Api.deleteMyMemberCollect(contentType, new Callback.CommonCallback() {
                @Override
                public void onSuccess(Object o) {
                    Log.e("TAG", "一键清空=" + o);
                    try {
                        JSONObject jsonObject = new JSONObject(((String) o));
                        int suc = jsonObject.getInt("suc");
                        if (suc == 1) {
                            //成功         刷新数据
                            page.setFirstPage();
                            requestData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // Cancellation, errors and parse failures are all ignored, so a failed clear
                // leaves the list and page as they were.
                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onFinished() {

                }
            });
        });
        // Same toggle as onEditClicked: flips edit mode, swaps the label between 完成 and 编辑, shows
        // or hides the bottom bar, then rebinds every row so the delete controls follow.
        mJtCancel.setOnClickListener(view -> {
            isEditable=!isEditable;
            if (isEditable) {
                mTvUserClear.setText("完成");
                mIncludeWhole.setVisibility(View.VISIBLE);
            } else {
                mIncludeWhole.setVisibility(View.GONE);
                mTvUserClear.setText("编辑");
            }
            adapter.setIsEdit(isEditable);
            adapter.notifyDataSetChanged();
        });

    }

    private void initView() {
        mTvBack = (ImageView) findViewById(R.id.tv_back);
        // The back button and the three tab containers send their clicks to onClick; the edit
        // label is wired separately through @OnClick.
        mTvBack.setOnClickListener(this);
        mTvTitle = (JTextView) findViewById(R.id.tv_title);
        mTvUserClear = (JTextView) findViewById(R.id.tv_user_clear);
        mLlAll = (LinearLayout) findViewById(R.id.ll_all);
        mLlAll.setOnClickListener(this);
        mTvAll = (JTextView) findViewById(R.id.tv_all);
        mViewAll = findViewById(R.id.view_all);
        mLlNews = (LinearLayout) findViewById(R.id.ll_news);
        mLlNews.setOnClickListener(this);
        mTvNews = (JTextView) findViewById(R.id.tv_news);
        mViewNews = findViewById(R.id.view_news);
        mLlVideo = (LinearLayout) findViewById(R.id.ll_video);
        mLlVideo.setOnClickListener(this);
        mTvVideo = (JTextView) findViewById(R.id.tv_video);
        mViewVideo = findViewById(R.id.view_video);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        mTvEmptyImge = (ImageView) findViewById(R.id.tv_empty_imge);
        mTvEmptyTitle = (JTextView) findViewById(R.id.tv_empty_title);
        mLayoutNoData = (LinearLayout) findViewById(R.id.layout_no_data);
        mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        mLoading = (LoadingView) findViewById(R.id.loading);
        mBar = (ProgressBar) findViewById(R.id.bar);
        mIncludeWhole = (RelativeLayout) findViewById(R.id.include_whole);
        mJtEmpty = (JTextView) findViewById(R.id.jt_empty);
        mJtCancel = (JTextView) findViewById(R.id.jt_cancel);
    }

    // 取消收藏
    private void toCancelCollect(Content content, int position) {
        // position is captured at click time; after the async call returns the item is removed by
        // the content object, since the list may have changed meanwhile.
        CollectHelper.cancelMemberCollectByContent(content, content.isSpecialContent(), new CallbackInterface() {
            @Override
            public void onComplete(boolean isSuccess) {
                // A failed cancel leaves the row in place and shows nothing.
                if (isSuccess) {
                    //成功后删除当前条目
                    if (mContentList.remove(content)) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void requestData() {
        // Each call builds a new RefreshCallbackHellper around the shared refresh layout, list,
        // no-data view and page, using whatever contentType and page hold at that moment.
        Api.getMemberCollecta(contentType, page, new RefreshCallbackHellper(mRefreshLayout.getSmartRefreshLayout(), mRefreshLayout.getRecyclerView(), mLayoutNoData, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                // Parses the raw result into Content items and passes them, with the page and the
                // shared list, to SmartRefreshHelp.showListData to update the adapter.
                List<Content> mineCollectList = JsonParser.getMineCollectList(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, mineCollectList, mContentList);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                requestData();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // If the failed page is the first one, the list is emptied and shown as empty;
                // rollBackPage undoes the nextPage from load-more.
                if (page != null) {
                    if (page.isFirstPage()) {
                        mContentList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page.rollBackPage();
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Each tab sets contentType, colours its own label main_color and the others the subtitle
        // colour, shows only its own underline, and reloads from the first page.
        switch (v.getId()) {

            case R.id.ll_all:
                contentType = 0;
                mTvAll.setTextColor(getResources().getColor(R.color.main_color));
                mTvNews.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mViewAll.setVisibility(View.VISIBLE);
                mViewNews.setVisibility(View.GONE);
                mViewVideo.setVisibility(View.GONE);
                page.setFirstPage();
                requestData();
                break;
            case R.id.ll_news:
                contentType = 5;
                mTvAll.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvNews.setTextColor(getResources().getColor(R.color.main_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mViewAll.setVisibility(View.GONE);
                mViewNews.setVisibility(View.VISIBLE);
                mViewVideo.setVisibility(View.GONE);
                page.setFirstPage();
                requestData();
                break;
            case R.id.ll_video:
                contentType = 9;
                mTvAll.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvNews.setTextColor(getResources().getColor(R.color.base_subtitle_color));
                mTvVideo.setTextColor(getResources().getColor(R.color.main_color));
                mViewAll.setVisibility(View.GONE);
                mViewNews.setVisibility(View.GONE);
                mViewVideo.setVisibility(View.VISIBLE);
                page.setFirstPage();
                requestData();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * The binding class attaches this method to tv_user_clear through a debouncing click listener.
     */
    @OnClick(R.id.tv_user_clear)
    public void onEditClicked() {
        isEditable = !isEditable;
        if (isEditable) {
            mTvUserClear.setText("完成");
            mIncludeWhole.setVisibility(View.VISIBLE);
        } else {
            mTvUserClear.setText("编辑");
            mIncludeWhole.setVisibility(View.GONE);
        }
        adapter.setIsEdit(isEditable);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The timer restarts on each resume, so the report in onStop covers only the latest
        // visible stretch.
        inTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports this screen's page view with its two labels and the resume time as the start.
        TJAppProviderImplWrap.getInstance().myPageView("收藏", "我的收藏", inTime);
    }
}
