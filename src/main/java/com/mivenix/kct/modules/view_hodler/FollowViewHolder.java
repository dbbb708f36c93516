/*
 * Shows a horizontal strip of recommended media channels from the bound Content. Each click opens
 * the detail screen for that item. setContent stores the Context and the Content in fields, then
 * rebuilds the strip through initData and initRecommend. The click handlers later read those same
 * fields.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.binder.MediaHomeSubRecomGridBinder;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import java.util.ArrayList;
import java.util.List;

public class FollowViewHolder  extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {

    private Content content;
    private RecyclerView refresh;
    private Context context;
    /**
     * This list is reused across binds. It is cleared and refilled each time, so it holds only the
     * current Content's channels.
     */
    private List<Object> mDataRecommed = new ArrayList<>();
    /**
     * Replaced on each bind. The click handler reads this field when the click happens, not the
     * adapter it was created with.
     */
    private BaseBinderAdapter gridAdapter;

    public FollowViewHolder(View itemView) {
        super(itemView);
        refresh = itemView.findViewById(R.id.refresh);
    }

    public void setContent(Content content,Context context) {
        this.context = context;
        this.content = content;

        initData();
    }

    public void initData() {
        initRecommend();

    }

    /**
     * 信息流推荐布局😀
     */
    public void initRecommend() {

        // A recycled holder may have been hidden by an earlier bind, so the row is made visible
        // again before the check.
        refresh.setVisibility(View.VISIBLE);
        // With no channel list the row is hidden and the method returns before touching the data
        // or the adapter.
        if(null == content.getMediaSubChannelBeanList()){
            refresh.setVisibility(View.GONE);
            return;
        }

        mDataRecommed.clear();
        // An empty but non-null list still shows the row, with no items in it.
        mDataRecommed.addAll(content.getMediaSubChannelBeanList());

        // A new adapter and layout manager are created on every bind, and the adapter is attached
        // before setList fills it.
        gridAdapter = new BaseBinderAdapter();
        gridAdapter.addItemBinder(MediaSubChannelBean.class, new MediaHomeSubRecomGridBinder());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        refresh.setLayoutManager(layoutManager);

        refresh.setAdapter(gridAdapter);
        gridAdapter.setList(mDataRecommed);
        gridAdapter.notifyDataSetChanged();
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                if (null == gridAdapter) {
                    return;
                }
                // getItem is cast to MediaSubChannelBean. This holds because only that class is
                // put into mDataRecommed.
                MediaSubChannelBean data = (MediaSubChannelBean) gridAdapter.getItem(position);
                if (data != null) {
                    int id1 = data.getId();
                    //打开自媒体号详情
                    OpenHandler.openMediaDetail(context,id1);
                }
            }
        });
    }


    @Override
    public void onItemClickMediaDetail(int pos) {
        // Passes its argument straight to openMediaDetail, the same call the grid click makes with
        // an item's id.
        OpenHandler.openMediaDetail(context,pos);
    }

}
