/*
 * Lists the user's points history page by page in a SmartRefreshView. Pull-down resets the shared
 * Page to the first page, pull-up advances it, and both call the same loader. Each response is
 * parsed with Gson, and the list, page, adapter and mContentList go to
 * SmartRefreshHelp.showListData to update the rows shown. A failed request rolls the page back, so
 * the next load-more asks for the same page again. The status bar is set to white with dark icons.
 */
package com.tj.tjjifeng.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralListAdapter;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;
import com.tj.tjjifeng.http.JiFengApi;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的积分
 */
public class UserIntegralDetailActivity extends JBaseActivity {
    private User user;

    private SmartRefreshView mRefreshLayout;
    private MyIntegralListAdapter adapter;
    /**
     * This same list instance goes to the adapter and to showListData on every load.
     */
    private List<ScoreListByMemberIdBean.DataBean.ListBean> mContentList = new ArrayList<>();
    /**
     * Shared by both refresh listeners and the request: it is moved before each load and rolled
     * back on error.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_user_integral_detail;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();

        // The loading view shown for the first load is hidden in onSuccess or onError.
        mRefreshLayout.showLoading();
        initData();
    }

    private void initView() {
        JTextView title = findViewById(R.id.title);
        title.setText("我的积分");

        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyIntegralListAdapter(mContext, mContentList);
        mRefreshLayout.setAdapter(adapter);
    }

    private void initEvent() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page before the reload is what makes a pull-down start
                // the list over.
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, onError's
                // rollBackPage undoes the step.
                page.nextPage();
                initData();
            }
        });
    }

    private void initData() {
        // With no User the method returns without a request, so none of the callbacks below run.
        user = User.getInstance();
        if (user == null) {
            return;
        }

        try {

            JiFengApi.getScoreListByMemberId(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mRefreshLayout.hideLoading();
                    ScoreListByMemberIdBean scoreListByMemberIdBean = new Gson().fromJson(result, ScoreListByMemberIdBean.class);
                    // A null body or missing data leaves the rows unchanged, and onFinished still
                    // ends the refresh and load-more spinners.
                    if (scoreListByMemberIdBean != null) {
                        ScoreListByMemberIdBean.DataBean data = scoreListByMemberIdBean.getData();
                        if (data != null) {
                            List<ScoreListByMemberIdBean.DataBean.ListBean> list = data.getList();
                            SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Undoes the nextPage from onLoadMore, so retrying asks for the same page. For
                    // example, page 3 fails and goes back to 2, and the next load-more requests 3
                    // again.
                    page.rollBackPage();
                    mRefreshLayout.hideLoading();
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mRefreshLayout.finishRefreshAndLoadMore();
                }

                @Override
                public void onFinished() {
                    // Runs after both success and error, so the refresh and load-more spinners
                    // always stop once the request ends.
                    mRefreshLayout.finishRefreshAndLoadMore();
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * 初始化状态栏
     */
    @Override
    protected void initStatusBar() {
        // A white status bar needs dark icons to stay readable, hence statusBarDarkFont(true).
        ImmersionBar.with(this)
                .statusBarColorInt(mContext.getResources().getColor(R.color.white))
                .statusBarDarkFont(true).init();
    }
}
