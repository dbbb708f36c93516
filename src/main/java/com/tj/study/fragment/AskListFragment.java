/*
 * Shows the current user's study items in a pull-to-refresh list and opens the answer screen for a
 * tapped item. Refresh and load-more both adjust the shared Page and then call getDataForNet. Its
 * callback finishes the refresh animation and hands the parsed items to SmartRefreshHelp, which
 * merges them into mList for the adapter. A failed request steps the page back, so the same page
 * is asked for again next time.
 */
package com.tj.study.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.study.R;
import com.tj.study.activity.AnswerContentActivity;
import com.tj.study.adapter.AskListAdapter;
import com.tj.study.bean.MineStudyBean;
import com.tj.study.http.StudyApi;
import com.tj.study.http.StudyPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class AskListFragment extends JBaseFragment {
    SmartRefreshView mRefreshLayout;
    /**
     * Passed to the adapter and refilled by SmartRefreshHelp.showListData; the click handler
     * indexes into it by adapter position.
     */
    List<MineStudyBean> mList = new ArrayList<>();
    private User   user;
    private AskListAdapter adapter;
    /**
     * Tracks which page getDataForNet asks for; it is moved before each request and stepped back
     * on error.
     */
    private Page   page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.study_fragment_study_list;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        LinearLayoutManager m = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new AskListAdapter(mContext, mList);
        mRefreshLayout.getRecyclerView().setLayoutManager(m);
        mRefreshLayout.getRecyclerView().setAdapter(adapter);
        adapter.setmOnItemClickListener(new AskListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                MineStudyBean mineStudyBean = mList.get(position);
                int contentId = mineStudyBean.getContentId();
                mineStudyBean.getIsEndStudy();
                int status = mineStudyBean.getStatus();
                // The answer screen receives the item's content id under "id" and its status under
                // "answerStatus".
                Intent intent = new Intent(getContext(), AnswerContentActivity.class);
                intent.putExtra("id",contentId);
                intent.putExtra("answerStatus",status);
                startActivity(intent);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                getDataForNet();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request; onError rolls it back so a failed
                // load-more does not skip a page.
                page.nextPage();
                getDataForNet();
            }
        });
    }


    public void getDataForNet() {
        // Reads the user singleton on every call, so a change of user between requests is picked
        // up.
        user = User.getInstance();
        try {
            StudyApi.listStudyContent(user.getUserId() + "", -1, 1, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // Finishing the refresh first stops the spinner even when the parsed list is
                    // empty.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    List<MineStudyBean> list = StudyPaser.getStudyList(s);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mList);
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(CancelledException e) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
