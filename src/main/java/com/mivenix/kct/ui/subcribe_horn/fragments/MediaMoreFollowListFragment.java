/*
 * Lists media channels for one category in a right-hand list, with a left list of child categories
 * when the category has children. Arguments from newInstance are read in initEventAndData, which
 * builds both lists, subscribes to the follow-refresh event and sets the listeners. Each onResume
 * starts again from the first page, either loading the children and then the first child's
 * channels, or loading the category's own channels. loadData records the category it is showing in
 * shownCategoryId and restarts paging when that changes, and refresh, load-more, retry and the
 * follow event all reload the shown category.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.mivenix.kct.R;
import com.mivenix.kct.hepler.SmartRefreshHelp;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaTabSubCategoryListBinder;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaTabSubListBinder;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubApi;
import com.mivenix.kct.ui.subcribe_horn.http.MediaSubJsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaMoreFollowListFragment extends JBaseFragment {
    /**
     * Argument keys written by newInstance and read back in initEventAndData.
     */
    private static final String CATEGORY_ID = "categoryId";
    private static final String HAS_CHILD = "hasChild";
    private int categoryId;
    /**
     * Category whose channels fill the right list; it differs from categoryId once a child
     * category has been loaded.
     */
    private int shownCategoryId;
    /**
     * When true the left list is shown and each resume loads the children before any channels.
     */
    private boolean hasChild;

    protected SmartRefreshView mRefreshLayout;
    private SmartRefreshView categoryRecyclerView;

    private RelativeLayout loading_layout;
    /**
     * mAdapter shows channel rows from mList; mAdapterCategory shows child categories from
     * mTwoList.
     */
    private BaseBinderAdapter mAdapter, mAdapterCategory;

    private List<Object> mList = new ArrayList<>();
    private List<Object> mTwoList = new ArrayList<>();

    /**
     * One cursor shared by every request for the right list, whichever category it is for; refresh
     * and a change of category move it to the first page, load-more to the next.
     */
    private Page page = new Page(20);

    private View line;

    /**
     * Stores the category id and child flag as fragment arguments, which Android keeps across
     * recreation, for initEventAndData to read.
     */
    public static MediaMoreFollowListFragment newInstance(int categoryId, boolean hasChild) {
        MediaMoreFollowListFragment fragment = new MediaMoreFollowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CATEGORY_ID, categoryId);
        bundle.putBoolean(HAS_CHILD, hasChild);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {
        categoryId = getArguments().getInt(CATEGORY_ID);
        shownCategoryId = categoryId;
        hasChild = getArguments().getBoolean(HAS_CHILD);
        initview();
        event();
        initclick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts from the first page, so coming back to the screen reloads the list
        // from the top.
        page.setFirstPage();
        if (hasChild) {
            loadLeftCategory();
            categoryRecyclerView.setVisibility(View.VISIBLE);
        } else {
            loadData(categoryId);
            categoryRecyclerView.setVisibility(View.GONE);
        }

    }

    private void initview() {

        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        categoryRecyclerView = (SmartRefreshView) findViewById(R.id.category_recyclerView);
        line = findViewById(R.id.line);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterCategory = new BaseBinderAdapter();
        // Each item type needs a binder; only TwolistSelfMediaFreChannel items can be shown in the
        // left list.
        mAdapterCategory.addItemBinder(TwolistSelfMediaFreChannel.class, new MediaTabSubCategoryListBinder());

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        categoryRecyclerView.setAdapter(mAdapterCategory);
        ((SimpleItemAnimator) categoryRecyclerView.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        mAdapter = new BaseBinderAdapter();
        mAdapter.addItemBinder(MediaSubChannelBean.class, new MediaTabSubListBinder());

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);

        // The full-screen loading layout stays up until a response hides it.
        loading_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Fetches the children of categoryId for the left list, then loads the channels of the first
     * child, which makes that child the shown category.
     */
    public void loadLeftCategory() {

        MediaSubApi.getCategoryListByParenId(categoryId, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "二级分类=" + result);
                List<TwolistSelfMediaFreChannel> listBeans = MediaSubJsonParser.TwolistSelfMediaFreChannel(result);

                // A null or empty result shows the no-data view but leaves mTwoList with any
                // earlier children and loads no channels, so the right list keeps what it had.
                if (null != listBeans && !listBeans.isEmpty()) {
                    mTwoList.clear();
                    mTwoList.addAll(listBeans);
                    categoryRecyclerView.hideLoading();
                } else {
                    categoryRecyclerView.showNoData();
                }
                mAdapterCategory.setList(mTwoList);
                mAdapterCategory.notifyDataSetChanged();
                // For example, children with ids 7 and 9 load the channels of 7; since 7 differs
                // from shownCategoryId, loadData resets the page before sending the request.
                if (null != listBeans && listBeans.size() > 0) {
                    int firstId = listBeans.get(0).getId();
                    loadData(firstId);
                }
                loading_layout.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure shows the left list's error view, whose retry listener calls
                // loadLeftCategory again.
                categoryRecyclerView.showDataFailed();
                loading_layout.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void loadData(int categoryId) {
        // Another category (a child tapped in the left list) starts at its first page; refresh,
        // load-more, retry and the follow event go on with the category shown.
        if (categoryId != shownCategoryId) {
            page.setFirstPage();
            shownCategoryId = categoryId;
        }
        MediaSubApi.getMediaListFormCategoryId(categoryId, "", page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // Ends the pull-to-refresh header before parsing; onFinished also ends refresh and
                // load-more afterwards.
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                List<MediaSubChannelBean> listBeans = MediaSubJsonParser.listSelfMediaFreChannel(result);
                // page.isFirstPage decides between replacing and appending: a non-empty first page
                // replaces mList, while an empty one shows the no-data view and leaves mList
                // unchanged.
                if (page.isFirstPage()) {
                    if (null != listBeans && !listBeans.isEmpty()) {
                        mList.clear();
                        mList.addAll(listBeans);
                        mRefreshLayout.hideLoading();

                    } else {
                        mRefreshLayout.showNoData();
                    }
                } else {
                    // On later pages rows are appended; an empty page closes load-more so the
                    // footer stops asking for more.
                    if (null != listBeans && !listBeans.isEmpty()) {
                        mList.addAll(listBeans);
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();

                    }
                    mRefreshLayout.hideLoading();
                }
                // The adapter is pointed at mList again after every successful response, empty
                // ones included.
                mAdapter.setNewData(mList);
                mAdapter.notifyDataSetChanged();
                loading_layout.setVisibility(View.GONE);
            }

            // A failed or cancelled request shows the error view; the page is not stepped back,
            // and retry reloads the shown category with the page as it stands.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.showDataFailed();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.showDataFailed();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });


    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_media_more_follow_list;
    }

    private void initclick() {


        // Refresh and load-more both target shownCategoryId, so after a child is loaded they page
        // through that child, not the parent.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData(shownCategoryId);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData(shownCategoryId);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadData(shownCategoryId);
            }
        });
        // The left list has its own retry, which reloads the children rather than the channels.
        categoryRecyclerView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                loadLeftCategory();
            }
        });
    }

    /**
     * A REFRESH_MEDIA_SUB_FOLLOW event reloads the first page of the shown category; observing
     * with this fragment as lifecycle owner ties delivery to its lifecycle.
     */
    private void event() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        page.setFirstPage();
                        loadData(shownCategoryId);
                    }
                });

    }
}
