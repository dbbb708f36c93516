/*
 * Draws the "my follows" header: a horizontal RecyclerView of the user's subscribed channels. Each
 * convert sets a new horizontal layout manager. When the bean has a non-empty subscription list,
 * it also builds a new BaseBinderAdapter that uses MediaFollowSubMyBinder for the cells, fills it
 * with a copy of the list and attaches it. Item taps go to the my-subscriptions screen for the -1
 * entry, and to the detail listener given to the constructor for any other id.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaSubFollowHListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaTopFollowBean;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaMoreLoginListener;

import java.util.ArrayList;
import java.util.List;

public class MediaFollowTopBinder extends QuickItemBinder<MediaTopFollowBean> implements View.OnClickListener {

    private MediaSubFollowHListAdapter listAdapter;
    private OnClickMediaDetailListener clickMediaDetailListener;

    private OnClickMediaMoreLoginListener clickMediaMoreLoginListener;

    /**
     * The detail listener decides what a tap on a real channel does; when it is null, every item
     * tap is ignored.
     */
    public MediaFollowTopBinder(OnClickMediaDetailListener clickMediaDetailListener, OnClickMediaMoreLoginListener clickMediaMoreLoginListener) {
        this.clickMediaDetailListener = clickMediaDetailListener;
        this.clickMediaMoreLoginListener = clickMediaMoreLoginListener;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaTopFollowBean mediaTopFollowBean) {
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.recyclerView);
        // A new layout manager is set on every bind and replaces the previous one on the same
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        if (mediaTopFollowBean != null) {

            // The list is hidden when the subscription list is null or empty, and in that case no
            // adapter is built.
            recyclerView.setVisibility(mediaTopFollowBean.getMySubList() == null || mediaTopFollowBean.getMySubList().size() <= 0 ? View.GONE : View.VISIBLE);

            if (mediaTopFollowBean.getMySubList() != null && mediaTopFollowBean.getMySubList().size() > 0) {
                //初始化BaseBinderAdapter
                BaseBinderAdapter mAdapter = new BaseBinderAdapter();
                //绑定布局，可绑定多个
                mAdapter.addItemBinder(MediaSubChannelBean.class, new MediaFollowSubMyBinder());

                // Copying the list means later changes to the bean's list do not reach this
                // adapter until the next bind.
                List<MediaSubChannelBean> lists = new ArrayList<>();
                lists.addAll(mediaTopFollowBean.getMySubList());

                //主动刷新数据
                mAdapter.setList(lists);
                recyclerView.setAdapter(mAdapter);

                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // This check comes before the -1 test, so with no detail listener even the
                        // "more" entry does nothing.
                        if (mAdapter == null || clickMediaDetailListener == null) {
                            return;
                        }
                        final MediaSubChannelBean item = (MediaSubChannelBean) mAdapter.getItem(position);
                        if (item != null) {
                            if (item.getId() == -1) {
                                //跳转到我的关注更多
                                OpenHandler.openMyTabSubMediaActivity(getContext(), 0);
                                return;
                            }

                            clickMediaDetailListener.onItemClickMediaDetail(item.getId());
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_follow_top_list_layout;
    }

    @Override
    public void onClick(View v) {

    }
}
