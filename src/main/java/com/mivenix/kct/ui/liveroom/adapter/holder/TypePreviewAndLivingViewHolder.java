/*
 * Binds one preview or live item in a horizontally scrolling row. The constructor fixes each
 * item's width so about 2.2 items fit across the screen. setData fills the title, cover and status
 * icon, and shows either the participant count or the start time depending on status.
 */
package com.mivenix.kct.ui.liveroom.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

/**
 * 预告和直播
 */
public class TypePreviewAndLivingViewHolder extends TypeViewHolder{

    private final ImageView ivStatus;
    private final TextView tvStartTime;
    private final JImageView ivCover;
    private final JTextView tvPlayCount;
    private final JTextView tvTitle;
    public TypePreviewAndLivingViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPlayCount = itemView.findViewById(R.id.tv_play_count);
        ivStatus = itemView.findViewById(R.id.iv_status);
        tvStartTime = itemView.findViewById(R.id.tv_start_time);

        // 控制宽度
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // Screen width minus a 12dp margin on each side, e.g. 1080px at density 3 gives 1080 -
        // 36*2 = 1008.
        int parentWidth = ScreenUtils.getScreenWidth(itemView.getContext()) - ScreenUtils.dp2px(itemView.getContext(),12) * 2;
        // 计算子项宽度：（父容器宽度 - 间距）/ 2.2（一次展示2.2个）
        int itemWidth = (int) ((parentWidth - ScreenUtils.dp2px(itemView.getContext(),8)*2) / 2.2f);
        lp.width = itemWidth;
        itemView.setLayoutParams(lp);

    }

    @Override
    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        int status = content.getStatus();
        // Status 2 shows the participant count; every other value shows the start time. Both
        // visibilities are set in each branch, so rebinding from the other status leaves no stale
        // view.
        if (status == 2){
            tvStartTime.setVisibility(View.GONE);
            tvPlayCount.setVisibility(View.VISIBLE);
            tvPlayCount.setText(String.valueOf(content.getParticipantsNumber()));
        }else {
            tvPlayCount.setVisibility(View.GONE);
            tvStartTime.setVisibility(View.VISIBLE);
            tvStartTime.setText(content.getStartTime());
        }
        loadCover(content,ivCover);
        //状态icon
        ViewUtils.showLiveStatusIcon(ivStatus,status);
    }
}
