/*
 * Shows a paged list of questionnaires with pull-to-refresh and load-more, and opens the detail
 * screen when a row is tapped. One Page object is shared by refresh, load-more and the request:
 * refresh resets it to the first page, load-more advances it, and a failed request rolls it back.
 * Each response is parsed and handed to the adapter's setLists before the list view is told that
 * the load finished.
 */
package com.mivenix.kct.ui.survey;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.survey.adapter.SurveyListAdapter;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SurveyListActivity extends BaseActivityByDust {


    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    private SurveyListAdapter adapter;

    private Page page=new Page();

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_list;
    }

    @Override
    protected void initEventAndData() {
        // init must run first, since it sets the page to the first page and attaches the adapter
        // that the response fills.
        init();
        requestData();
    }

    private void init() {
        userHeaderText.setText("问卷列表");
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SurveyListAdapter(context);
        recyclerView.setAdapter(adapter);
        page.setFirstPage();
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            page.setFirstPage();
            // Clearing before the request drops the old rows, so the first page is not shown after
            // stale ones.
            adapter.clear();
            requestData();
        }
    };
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener=new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            Content item = adapter.getItem(pos);
            // Taps on rows for which the adapter returns no item are ignored.
            if(item!=null){
                OpenHandler.openSurveyDetailActivity(context,item);
            }
        }
    };
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // The page is advanced before the request, which is why a failed request rolls it back
            // in onError.
            page.nextPage();
            requestData();
        }
    };

    private void requestData(){
        Api.listQuestionnaireByCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> contents = JsonParser.listQuestionnaireByCode(result);
                adapter.setLists(contents);
                adapter.notifyDataSetChanged();
                if(recyclerView!=null){
                    // The same parsed list goes to the list view after the adapter has it, ending
                    // the list view's loading state.
                    recyclerView.notifyMoreFinish(contents);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed load-more goes back one page, and the footer offers it again.
                page.rollBackPage();
                if(recyclerView!=null){
                    recyclerView.notifyLoadFaild();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The refresh spinner is stopped here whatever the outcome, whether the call
                // succeeded, failed or was cancelled.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Event(R.id.lin_back)
    private void onBackClicked(View view) {
        finish();
    }
}
