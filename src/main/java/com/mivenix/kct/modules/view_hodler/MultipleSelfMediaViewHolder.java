/*
 * Shows a horizontal strip of self-media accounts from the bound Content. When the list is
 * non-empty, a trailing entry is added that opens the full account category screen. setContent
 * stores the Context and the Content, then rebuilds the strip through initData and initRecommend.
 * The click handler decides which screen to open from the tapped item's id.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.mivenix.kct.ui.subcribe_horn.binder.HomeMultipleSelfMediaGridBinder;
import com.mivenix.kct.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelfMediaViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {

    private Content content;
    private RecyclerView refresh;
    private Context context;
    /**
     * Reused across binds and cleared on each one. It holds the accounts plus the extra trailing
     * entry.
     */
    private List<Object> mDataRelated = new ArrayList<>();
    /**
     * Replaced on every bind. The click handler reads this field when the click happens.
     */
    private BaseBinderAdapter gridAdapter;

    public MultipleSelfMediaViewHolder(View itemView) {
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

        // Made visible first, so a holder recycled from a hidden state shows again when the new
        // bean exists.
        refresh.setVisibility(View.VISIBLE);
        // With no bean the row is hidden, so the items of the last bind are not shown.
        if(null == content.getSelfMediaJsonBean()){
            refresh.setVisibility(View.GONE);
            return;
        }

        // Cleared before the array check. A null or empty array therefore leaves a visible but
        // empty strip, with no trailing entry.
        mDataRelated.clear();

        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray =  content.getSelfMediaJsonBean().getMediaJsonArray();
        if (mediaJsonArray != null && mediaJsonArray.size() >0){
            // Example: three accounts from the bean give four items, because the trailing entry is
            // added after them.
            mDataRelated.addAll(mediaJsonArray);

            //添加一个更多按钮😀
            SelfMediaJsonBean.MediaJsonArrayBean mediaJsonArrayBean = new SelfMediaJsonBean.MediaJsonArrayBean();
            // The id -1 marks this entry. The click handler checks for it to open the category
            // list instead of a detail page.
            mediaJsonArrayBean.setId(-1);
            mediaJsonArrayBean.setName("更多");

            mDataRelated.add(mediaJsonArrayBean);

        }



        gridAdapter = new BaseBinderAdapter();
        gridAdapter.addItemBinder(SelfMediaJsonBean.MediaJsonArrayBean.class, new HomeMultipleSelfMediaGridBinder());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        refresh.setLayoutManager(layoutManager);

        refresh.setAdapter(gridAdapter);
        gridAdapter.setList(mDataRelated);
        gridAdapter.notifyDataSetChanged();
        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                if (null == gridAdapter) {
                    return;
                }
                // The cast holds because only MediaJsonArrayBean objects are put into
                // mDataRelated.
                SelfMediaJsonBean.MediaJsonArrayBean data = (SelfMediaJsonBean.MediaJsonArrayBean) gridAdapter.getItem(position);
                if (data != null) {
                    int id1 = data.getId();

                    // Any item whose id is -1 opens MediaCategoryActivity. Every other id goes to
                    // the detail page for that id.
                    if (id1 == -1){
                        //打开全部自媒体号界面😀
                        context.startActivity(new Intent(context,MediaCategoryActivity.class));
                    }else {
                        //打开自媒体号详情
                        OpenHandler.openMediaDetail(context,id1);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClickMediaDetail(int pos) {
        // Passes its argument straight to openMediaDetail, the same call the grid click makes with
        // a real account id.
        OpenHandler.openMediaDetail(context,pos);
    }

}
