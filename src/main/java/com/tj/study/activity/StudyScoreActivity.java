/*
 * Shows the user's study score history as a paged, pull-to-refresh list, with the total score and
 * total study time in the header. A shared Page object tracks the position. Refresh resets it to
 * the first page, load-more advances it, and a network error rolls it back. Each request in
 * getDataForNet sends the current page along with the user id. Successful responses update the
 * totals and pass the new rows to SmartRefreshHelp together with mList, the list the adapter
 * displays.
 */
package com.tj.study.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.study.R;
import com.tj.study.adapter.StudyScoreListAdapter;
import com.tj.study.bean.StudyScoreBean;
import com.tj.study.bean.StudyScoreDataBean;
import com.tj.study.http.StudyApi;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 类描述  学习积分 Activity
 */
public class StudyScoreActivity extends JBaseActivity {
    TextView totalScoreTV,totalTimeTV;
    SmartRefreshView mRefreshLayout;
    private StudyScoreListAdapter adapter;
    private User user;
    /**
     * Shared by the refresh listener and the request callbacks; it must be moved to the wanted
     * page before getDataForNet runs.
     */
    private Page page = new Page();
    /**
     * The adapter is built over this same list instance, which is handed to
     * SmartRefreshHelp.showListData as the target for each page's rows.
     */
    List<StudyScoreBean> mList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.study_activity_study_score;
    }

    @Override
    protected void initEventAndData() {
        // Tints the status bar with the screen's accent colour resource.
        BarUtils.setStatusBarColor(StudyScoreActivity.this, getResources().getColor(R.color.color_f18f64));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        totalScoreTV= (JTextView) findViewById(R.id.total_score);
        totalTimeTV= (JTextView) findViewById(R.id.total_time);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        adapter = new StudyScoreListAdapter(mContext, mList);
        mRefreshLayout.getRecyclerView().setLayoutManager(layoutManager);
        mRefreshLayout.getRecyclerView().setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from the first page before requesting.
                page.setFirstPage();
                getDataForNet();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more advances the page first. If that request fails, onError rolls the page
                // back, so the next attempt asks for the same page again.
                page.nextPage();
                getDataForNet();
            }
        });

        getDataForNet();
    }

    public void getDataForNet() {
        user = User.getInstance();
        // The loading state is shown for every request, including refresh and load-more.
        mRefreshLayout.showLoading();
        try {
            StudyApi.listStudyScore("" + user.getUserId(), page,new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("wlr",s);
                    // The refresh or load-more indicator stops before parsing, so it ends even
                    // when suc is not 1.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    StudyScoreDataBean scoreDataBean = new Gson().fromJson(s, StudyScoreDataBean.class);
                    if (scoreDataBean.getSuc() == 1) {
                        // The totals are rewritten from every successful response, including
                        // load-more pages.
                        int studyScore = scoreDataBean.getStudyScore();
                        totalScoreTV.setText(""+studyScore);
                        String totalTime = scoreDataBean.getTotalTime();
                        totalTimeTV.setText("总学习时长"+totalTime);
                        // This local list shadows the field, so the field is reached explicitly as
                        // StudyScoreActivity.this.mList.
                        List<StudyScoreBean> mList = scoreDataBean.getData();
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, mList, StudyScoreActivity.this.mList);
                    } else {
                        // A response with suc other than 1 leaves the page position unchanged,
                        // unlike a network error.
                        mRefreshLayout.showNetError();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    // Undoes the nextPage from load-more so a retry requests the same page again.
                    page.rollBackPage();
                    mRefreshLayout.showNetError();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }

            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }
}
