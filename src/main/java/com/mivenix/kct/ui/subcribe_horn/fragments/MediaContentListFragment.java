/*
 * Fragment that shows a paged content list for one media channel and category. newInstance stores
 * both ids in the arguments; initInjector reads them and builds the presenter with the ids as
 * strings. Pull-to-refresh calls getData(true) and load-more calls getMoreData. The presenter
 * answers through ILoadListView: loadData replaces the list, loadMoreData appends to it, and
 * NoMoreData ends paging. Tapping an item copies its fields into a Content and opens it.
 */
package com.mivenix.kct.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.persenter.MediaContetnListPresenter;
import com.mivenix.kct.ui.subcribe_horn.view.ILoadListView;
import com.mivenix.kct.view.ItemDivider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;

import java.util.ArrayList;
import java.util.List;

public class MediaContentListFragment extends MvpBaseFragment implements ILoadListView {

    public static final String INTENT_KEY_ID = "mediaId";
    public static final String INTENT_KEY_CATEGORY_ID = "categoryId";

    private int mediaId;
    private int categoryId;

    /**
     * The adapter receives this same list object, and the code only clears it and appends to it,
     * never reassigns it, so the adapter keeps working with this list.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    private MediaContentListAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    private LinearLayoutManager linearLayoutManager;

    private Page page = new Page();

    /**
     * For example, newInstance(12, 3) stores 12 under "mediaId" and 3 under "categoryId". The
     * fragment should be created this way so initInjector finds its arguments.
     */
    public static Fragment newInstance(int id,int categoryId) {
        MediaContentListFragment mediaContentListFragment = new MediaContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_ID, id);
        bundle.putInt(INTENT_KEY_CATEGORY_ID, categoryId);
        mediaContentListFragment.setArguments(bundle);
        return mediaContentListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_media_content_list;
    }

    @Override
    protected void initInjector() {

        // Bundle.getInt returns 0 for a missing key, so a missing id reaches the presenter as "0".
        // The value 12 reaches it as "12".
        mediaId = getArguments().getInt(INTENT_KEY_ID);
        categoryId = getArguments().getInt(INTENT_KEY_CATEGORY_ID);
        mPresenter = new MediaContetnListPresenter(mediaId+"",categoryId+"", this);
    }

    @Override
    protected void getDataForNet(boolean showDialog) {
        mPresenter.getData(showDialog);
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
        adapter = new MediaContentListAdapter(getLifecycleActivity(), mContentList);
        adapter.setMyOnItemClickListener(myOnItemClickListener);
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh uses the same presenter call as the first load, so its result arrives
                // in loadData and replaces the list.
                mPresenter.getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    public void loadData(Object data) {
        // The cast is unchecked, so the presenter must pass a List of ContentBean or reading an
        // element will fail.
        List<ContentBean> listBeans = (List<ContentBean>)data;
        // The list is cleared and refilled in place and the whole adapter is redrawn;
        // finishRefresh then ends the refresh state that the pull started.
        mContentList.clear();
        mContentList.addAll(listBeans);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object data) {
        List<ContentBean> listBeans = (List<ContentBean>)data;
        // The size is taken before appending so the inserted range starts at the old end. For
        // example, 20 rows plus 10 new ones gives notifyItemRangeInserted(20, 10).
        int oldSize = mContentList.size();
        mContentList.addAll(listBeans);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(oldSize,listBeans.size());

    }

    @Override
    public void NoMoreData() {
        // Ends the load-more state and marks the list as having no more data.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    MediaContentListAdapter.MyOnItemClickListener myOnItemClickListener = new MediaContentListAdapter.MyOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter position is used directly as an index into mContentList, so the
            // adapter's rows must stay in step with this list.
            ContentBean bean = mContentList.get(position);
            if(bean != null) {
                Content content = new Content();
                content.setContentType(bean.getContentType());
                content.setId(bean.getId());
                content.setContentId(bean.getContentId());
                content.setTitle(bean.getTitle());
                // Every item opened from this list gets the same two fixed flag values, whatever
                // its content type.
                content.setIsSpecialContent(2);
                content.setFromFlag(2);

                OpenHandler.openContent(getContext(),content);
            }
        }
    };
}
