/*
 * Shows a paged list of history records in a pull-to-refresh view, with an edit mode for deleting
 * one record or clearing all of them. initEventAndData sets up the header, adapter and listeners,
 * then loads the first page. Pull-to-refresh resets the page and load-more advances it. Both call
 * getHistoryData, which parses the response with Gson and passes it to SmartRefreshHelp along with
 * userHistoryNewsList, the list the adapter shows and the item listener indexes. A successful
 * delete or clear reloads through getHistoryData. onResume stores the entry time, which onStop
 * reports as a page view.
 */
package com.mivenix.kct.ui.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.collect.MineCollectAdapter;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.history.adapter.UserNewsHistoryAdapter;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.ui.DividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HistoryActivity extends BaseActivityByDust {
    @BindView(R.id.userHeaderText)
    TextView userHeaderText;
    @BindView(R.id.usercompletemodify)
    TextView usercompletemodify;
    @BindView(R.id.userAddressAdd)
    TextView userAddressAdd;
    @BindView(R.id.srv_refresh_history)
    SmartRefreshView mSmartRefreshView;
    /**
     * Found with findViewById in initEventAndData, not bound by ButterKnife, so they stay null
     * until that method runs; include_whole is the panel made visible only in edit mode.
     */
    RelativeLayout include_whole;
    JTextView jt_empty;
    JTextView jt_cancel;
    public static final String EXTRA_IS_HISTORY = "isHistory";
    private boolean isHistory = false;
    private Page page;
    private UserNewsHistoryAdapter newsAdapter;
    private List<Column> columns;
    /**
     * Entry timestamp in milliseconds, refreshed on every onResume and passed to the page-view
     * report in onStop.
     */
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * Backing list for the adapter; the item listener looks up records here by the adapter
     * position, so both must keep the same order.
     */
    private List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        include_whole = findViewById(R.id.include_whole);
        jt_empty = findViewById(R.id.jt_empty);
        jt_cancel = findViewById(R.id.jt_cancel);
        // Defaults to false when the caller sets no extra.
        isHistory = getIntent().getBooleanExtra(EXTRA_IS_HISTORY, false);
        userHeaderText.setText("历史记录");
        userAddressAdd.setTextSize(18);
        userAddressAdd.setText("编辑");
        usercompletemodify.setText("完成");
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new UserNewsHistoryAdapter(context);
        mSmartRefreshView.getRecyclerView().addItemDecoration(new DividerItemDecoration(context, 1));
        mSmartRefreshView.setAdapter(newsAdapter);
        newsAdapter.setUserHistoryNewsList(userHistoryNewsList);
        newsAdapter.setmOnItemListener(mOnItemListener);
        newsAdapter.notifyDataSetChanged();

        // The panel is hidden at once, before the server answers; the list reloads only if the
        // clear call reports success.
        jt_empty.setOnClickListener(v -> {
            clearHistory();
            include_whole.setVisibility(View.GONE);

        });
        // Cancel leaves edit mode exactly like the "完成" branch of onEditClick, so both paths must
        // be kept in step.
        jt_cancel.setOnClickListener(v -> {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            include_whole.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
            newsAdapter.notifyDataSetChanged();
        });
        // Page is created with 10 before the first load, because getHistoryData and both refresh
        // callbacks read and change it.
        page = new Page(10);
        getHistoryData();
        mSmartRefreshView.setRefreshEnabled(true);
        mSmartRefreshView.setLoadMoreEnabled(true);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the page to the first one, so showListData receives first-page
                // data.
                page.setFirstPage();
                getHistoryData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves the page forward before fetching; the same Page object is then
                // sent with the request.
                page.nextPage();
                getHistoryData();
            }
        });
    }

    @OnClick({R.id.usercompletemodify, R.id.userAddressAdd})
    public void onEditClick(View view) {
        // userAddressAdd ("编辑") enters edit mode; the other bound view, usercompletemodify ("完成"),
        // leaves it. The two buttons swap visibility, so only one shows at a time.
        if (view.getId() == R.id.userAddressAdd) {
            userAddressAdd.setVisibility(View.GONE);
            usercompletemodify.setVisibility(View.VISIBLE);
            include_whole.setVisibility(View.VISIBLE);
            newsAdapter.setIsEditable(true);
        } else {
            userAddressAdd.setVisibility(View.VISIBLE);
            usercompletemodify.setVisibility(View.GONE);
            include_whole.setVisibility(View.GONE);
            newsAdapter.setIsEditable(false);
        }
        newsAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.userHeaderBackIcon})
    public void onBackIconClicked(View view) {
        finish();
    }

    private void deleteHistory(UserHistoryBean.DataBean.ListBean userHistoryBean) {
        // Deletes one record by its id. On success, signalled by getSuc returning 1, the current
        // page is reloaded without resetting it. Error, cancel and finish are ignored, so a failed
        // delete leaves the list as it was.
        Api.deleteHistoryRecordByUserId(userHistoryBean.getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.getSuc(result) == 1) {
                    getHistoryData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnHeadedHttpException) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    private void clearHistory() {
        // Asks the server to remove every history record. On getSuc == 1 the list is reloaded; any
        // other outcome changes nothing on screen.
        Api.deleteHistoryRecord(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.getSuc(result) == 1) {
                    getHistoryData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnHeadedHttpException) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 获取历史数据
     */
    public void getHistoryData() {
        BaseAuthTokenApi.getHistoryRecord(page, new AuthTokenObserver() {
            @Override
            public void onSuccess(String response) {
                // A null parse result, null data or null list ends the callback without touching
                // the list; onComplete still stops the refresh indicators.
                UserHistoryBean userHistoryBean = new Gson().fromJson(response, UserHistoryBean.class);
                if (userHistoryBean != null) {
                    UserHistoryBean.DataBean data = userHistoryBean.getData();
                    if (data != null) {

                        List<UserHistoryBean.DataBean.ListBean> list = data.getList();
                        if (list != null) {
                            // SmartRefreshHelp receives the current page together with the new
                            // items and the shared list, so it can treat first-page and later-page
                            // results differently.
                            SmartRefreshHelp.showListData(mSmartRefreshView, page, newsAdapter, list, userHistoryNewsList);
                            // Any empty response ends edit mode, including an empty load-more
                            // page, so the header and panel match a list with nothing left to
                            // edit.
                            if (list.size() == 0) {
                                userAddressAdd.setVisibility(View.VISIBLE);
                                usercompletemodify.setVisibility(View.GONE);
                                include_whole.setVisibility(View.GONE);
                                newsAdapter.setIsEditable(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after success or failure, so both the refresh and load-more spinners stop
                // either way.
                mSmartRefreshView.finishRefreshAndLoadMore();
            }

        });
    }

    MineCollectAdapter.OnItemListener mOnItemListener = new MineCollectAdapter.OnItemListener() {
        @Override
        public void onDeleteClick(View view, int position) {
            // Only checks that the list is not empty; the position comes from the adapter.
            if (userHistoryNewsList != null && userHistoryNewsList.size() > 0) {
                deleteHistory(userHistoryNewsList.get(position));
            }

        }

        @Override
        public void onItemClick(View view, int position) {
            UserHistoryBean.DataBean.ListBean historyBean = userHistoryNewsList.get(position);
            Content newDetail = new Content();
            // The record's typeId is copied into both the special-content flag and the from flag.
            newDetail.setIsSpecialContent(historyBean.getTypeId());
            newDetail.setFromFlag(historyBean.getTypeId());
            int contentType = historyBean.getContentType();
            // contentType 19 opens the live-detail screen with a Channel built from the record's
            // content id and title. Every other type goes through openContent.
            if (19 == contentType) {
                Channel channel = new Channel();
                channel.setChannel_id(historyBean.getContentID());
                channel.setChannel_name(historyBean.getTitle());
                channel.setChanneType(1);
                OpenHandler.openLiveDetailActivity(HistoryActivity.this, channel);
            } else {
                // Maps contentType 5, 9, 11 and 6 to NEWS, VIDEO, AUDIO and GALLERY. Any other
                // value leaves the Content type unset but still sends the raw contentType and id.
                if (5 == contentType) {
                    newDetail.setType(Content.Type.NEWS.value());
                } else if (9 == contentType) {
                    newDetail.setType(Content.Type.VIDEO.value());
                } else if (11 == contentType) {
                    newDetail.setType(Content.Type.AUDIO.value());
                } else if (6 == contentType) {
                    newDetail.setType(Content.Type.GALLERY.value());
                }
                newDetail.setId(historyBean.getContentID());
                newDetail.setContentType(historyBean.getContentType());
                newDetail.setContentId(historyBean.getContentID());
                OpenHandler.openContent(HistoryActivity.this.getContext(), newDetail);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the page view with the time stored in onResume, so a visit is measured from the
        // last resume to this stop.
        TJAppProviderImplWrap.getInstance().myPageView("历史","历史记录",inTime);
    }
}
