/*
 * Lists the user's studied content in a pull-to-refresh list and opens an item when its row is
 * tapped. Pull-down resets the page to the first and pull-up advances it; both then call
 * getDataForNet. A successful response is parsed by StudyPaser and merged into mList by
 * SmartRefreshHelp.showListData, while an error rolls the page back. The page object is shared by
 * both gestures and the request, so each gesture moves it before the request reads it. Loading
 * starts only from the refresh listener or from an outside call to getDataForNet.
 */
package com.tj.study.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.study.R;
import com.tj.study.adapter.StudyListAdapter;
import com.tj.study.bean.MineStudyBean;
import com.tj.study.http.StudyApi;
import com.tj.study.http.StudyPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class StudyListFragment extends JBaseFragment {
    SmartRefreshView mRefreshLayout;
    /**
     * Backing list of the adapter; showListData fills it from each response.
     */
    List<MineStudyBean> mList = new ArrayList<>();
    private StudyListAdapter adapter;
    private User user;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.study_fragment_study_list;
    }

    @Override
    protected void initEventAndData() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        LinearLayoutManager manager_p = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new StudyListAdapter(mContext, mList);
        mRefreshLayout.getRecyclerView().setLayoutManager(manager_p);
        mRefreshLayout.getRecyclerView().setAdapter(adapter);
        adapter.setmOnItemClickListener(new StudyListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                MineStudyBean mineStudyBean = mList.get(position);
                int contentId = mineStudyBean.getContentId();
                int contentType = mineStudyBean.getContentType();
                // The id fills both id arguments; the row opens as a normal content (its from-flag).
                BaseContent content = new BaseContent(contentId, contentId, contentType, TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, content);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page must be set before the request, because listStudyContent reads the page
                // number and size when it builds the query.
                page.setFirstPage();
                getDataForNet();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getDataForNet();
            }
        });
    }

    public void getDataForNet() {
        user = User.getInstance();
        try {
            // Requests the current user's list with flag 1 and type 0; the user id is sent as a
            // string.
            StudyApi.listStudyContent(user.getUserId() + "", 1, 0,page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The refresh or load-more indicator is stopped on both success and error.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    // getStudyList returns null for an empty or malformed body.
                    List<MineStudyBean> list=StudyPaser.getStudyList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    // Undoes the nextPage of a failed load-more so the next attempt asks for the
                    // same page.
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            // Exceptions from building or sending the request are only printed.
            throwable.printStackTrace();
        }
    }
}
