/*
 * Lists the current user's award log entries with pull-to-refresh and load-more paging. findview
 * binds the adapter to mContentList and wires the refresh layout. Refresh resets page to the first
 * page and load-more advances it, and each then calls loadData. loadData requests that page from
 * Api.listAwardLogsByMemberId, parses the reply with JsonParser and passes the results to
 * SmartRefreshHelp.noHeaderShowData together with the same page and list.
 */
package com.mivenix.kct.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.RefreshCallbackHellper;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.adapter.MyLotteryListAdapter;
import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;

import java.util.ArrayList;
import java.util.List;

public class MyLotteryRecordActivity extends BaseActivityByDust {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.loading_layout)
    RelativeLayout progressBarMiddle;
    /**
     * The list the adapter displays; the refresh helper and SmartRefreshHelp receive this same
     * instance, so they update it in place.
     */
    private List<Content> mContentList = new ArrayList<Content>();
    private MyLotteryListAdapter madapter;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    /**
     * One page object shared by both listeners, the request and the callback; each listener
     * changes it before calling loadData, so the request always uses the updated page.
     */
    private Page page = new Page();
    private User mUser = null;

    @BindView(R.id.tv_back)
    ImageView tvBack;

    @Override
    protected void initEventAndData() {
        findview();
        loadData();
    }

    private void findview() {
        tvTitle.setText("抽奖记录");
        // mUser is read here because loadData uses its id, which is why findview runs before the
        // first loadData.
        mUser = User.getInstance();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).build());
        madapter = new MyLotteryListAdapter(context, mContentList);
        mRecyclerView.setAdapter(madapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
    }

    private void loadData() {

        // The callback is given the refresh layout, list view, empty view, content list and page,
        // so the helper can finish the refresh or load-more gesture and toggle the empty view.
        Api.listAwardLogsByMemberId(mUser.getUserId(), page,
                new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data,
                        mContentList, page) {
                    @Override
                    public void onRefreshSuccess(String result) {
                        // Hides the loading overlay as soon as any page of results arrives.
                        progressBarMiddle.setVisibility(View.GONE);
                        List<Content> resultData = JsonParser.listAwardLogsByMemberId(result);
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout, page, madapter,
                                resultData, mContentList);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        // Resets to the first page and shows the loading overlay again when the
                        // empty view is tapped.
                        page.setFirstPage();
                        progressBarMiddle.setVisibility(View.VISIBLE);
                    }
                });

    }

    private void initview() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shake_list;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }
}
