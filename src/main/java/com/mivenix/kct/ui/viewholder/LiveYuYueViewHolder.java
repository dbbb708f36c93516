/*
 * Shows a list of live items as a running marquee of their titles and opens an item when its entry
 * is tapped. Each setData builds a new adapter over the given list, attaches it and starts the
 * marquee.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveYuYueViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout marquee_layout;

    public void setData(final Context mContext, final List<Content> contentList) {
        // 普通样式
        MarqueeLayoutAdapter<Content> adapter = new MarqueeLayoutAdapter<Content>(contentList) {

            @Override
            public void initView(View view, int internalPosition, Content content) {
                TextView tvName = (TextView) view;
                tvName.setTextSize(14);
                // Size 14 is in sp, the unit TextView.setTextSize(float) uses.
                tvName.setText("" + content.getTitle());
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.item_marquee_simple_text;
            }
        };

        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int internalPosition) {
                // internalPosition indexes contentList directly, so the list must keep the same
                // order and size as the one given to the adapter.
                Content content = contentList.get(internalPosition);
                OpenHandler.openContent(mContext, content);
            }
        }, R.id.tv_name);

        marquee_layout.setAdapter(adapter);

        marquee_layout.start();

    }

    public LiveYuYueViewHolder(View itemView) {
        super(itemView);

        // Fills marquee_layout, which setData needs set.
        x.view().inject(this, itemView);

    }

}
