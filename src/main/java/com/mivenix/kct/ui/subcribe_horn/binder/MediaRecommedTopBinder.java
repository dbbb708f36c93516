/*
 * Binds a MediaTopFollowBean row to a layout holding a "more" label and a horizontal list of
 * subscribed channels. Each convert installs a fresh horizontal layout manager. When
 * getMySubList() has items, it also attaches a new MediaRecommendFollowListAdapter over them.
 * Tapping a channel passes its id to the detail listener, and tapping the label reaches onClick,
 * which calls the more listener. Both listeners come from the constructor, and if either is null
 * its tap does nothing.
 */
package com.mivenix.kct.ui.subcribe_horn.binder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivenix.kct.R;
import com.mivenix.kct.ui.subcribe_horn.adapters.MediaRecommendFollowListAdapter;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaTopFollowBean;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaMoreLoginListener;

/**
 * 置顶 部分
 */
public class MediaRecommedTopBinder extends QuickItemBinder<MediaTopFollowBean> implements View.OnClickListener {

    /**
     * Receives the id of a tapped channel; when null, item taps are ignored.
     */
    private OnClickMediaDetailListener clickMediaDetailListener;
    private OnClickMediaMoreLoginListener clickMediaMoreLoginListener;
    /**
     * Replaced on each convert that has a non-empty list; the item click handler reads this field,
     * not a local, to resolve the tapped position.
     */
    private MediaRecommendFollowListAdapter listAdapter;

    public MediaRecommedTopBinder(OnClickMediaDetailListener clickMediaDetailListener, OnClickMediaMoreLoginListener clickMediaMoreLoginListener) {
        this.clickMediaDetailListener = clickMediaDetailListener;
        this.clickMediaMoreLoginListener = clickMediaMoreLoginListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_recommend_follow_list_layout;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaTopFollowBean mediaTopFollowBean) {
        TextView tv_more = baseViewHolder.getView(R.id.tv_more);   //更多
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);

        // A new horizontal manager is installed on every bind, replacing whatever the row's
        // RecyclerView held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (mediaTopFollowBean != null) {
            // A null or empty list hides the RecyclerView (GONE) and skips adapter setup, while a
            // list of 3 channels shows it with 3 items; a null bean leaves visibility as it was.
            recyclerView.setVisibility((mediaTopFollowBean.getMySubList() != null && mediaTopFollowBean.getMySubList().size() > 0) ? View.VISIBLE : View.GONE);
            if (mediaTopFollowBean.getMySubList() != null && mediaTopFollowBean.getMySubList().size() > 0) {
                listAdapter = new MediaRecommendFollowListAdapter(mediaTopFollowBean.getMySubList());
                recyclerView.setAdapter(listAdapter);

                listAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        if (listAdapter != null && clickMediaDetailListener != null) {
                            // Position i indexes the adapter's data list, and a null entry is
                            // ignored.
                            MediaSubChannelBean itemVisitor = (MediaSubChannelBean) listAdapter.getData().get(i);
                            if (itemVisitor != null) {
                                clickMediaDetailListener.onItemClickMediaDetail(itemVisitor.getId());
                            }
                        }
                    }
                });
            }
        }
        // Attached even when the bean is null; the binder itself handles the click in onClick.
        tv_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only tv_more is handled; clicks from any other view id fall through without effect.
        switch (v.getId()) {
            case R.id.tv_more:
                if (clickMediaMoreLoginListener != null) {
                    clickMediaMoreLoginListener.onItemClickMediaMore();
                }
                break;
        }
    }
}
