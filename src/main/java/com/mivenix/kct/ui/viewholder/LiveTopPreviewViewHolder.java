/*
 * Shows a summary row for upcoming live items: a count hint, plus the cover, title and start time
 * of the first item only. The "more" label opens the full preview screen, and tapping the info
 * block opens that first item. A null or empty list hides the whole row.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.liveroom.JimuLivePreviewActivity;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.view.RoundAngleImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveTopPreviewViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    public TextView tv_title;
    @ViewInject(R.id.tv_time)
    public TextView tv_time;
    @ViewInject(R.id.rl_live_info)
    public View rl_live_info;
    @ViewInject(R.id.iv_cover)
    public RoundAngleImageView iv_cover;
    @ViewInject(R.id.tv_pre_hint)
    public TextView tv_pre_hint;
    @ViewInject(R.id.tv_pre_more)
    public TextView tv_pre_more;

    /**
     * Kept from the constructor and used for image loading and for starting the preview activity;
     * the info-block click uses the clicked view's own context instead.
     */
    private Context context;

    public LiveTopPreviewViewHolder(View view, Context context) {
        super(view);
        x.view().inject(this, view);
        this.context = context;
    }

    public void setup(List<Content> contents) {
        if (contents != null && !contents.isEmpty()) {
            itemView.setVisibility(View.VISIBLE);
            int size = contents.size();
            // The count covers all items, not just the one shown; four items put 4 into the hint.
            tv_pre_hint.setText("有 " + size + " 场即将开始");
            // Final so the click listener below captures this first item; the rest of the list
            // only feeds the count.
            final Content content = contents.get(0);
            GrayUitls.setGray(iv_cover);
            GlideUtils.loaderImage(context, content.getImgUrl(), iv_cover);
            tv_title.setText(content.getTitle());
            tv_time.setText(content.getStartTime());

            tv_pre_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JimuLivePreviewActivity.class);
                    context.startActivity(intent);
                }
            });

            rl_live_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
