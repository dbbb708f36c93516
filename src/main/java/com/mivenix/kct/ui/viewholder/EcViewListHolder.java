/*
 * Binds one live-event Content into a list row. setData sets the title, start time, participant
 * count and image, then shows exactly one of three state labels (not started, playing, completed)
 * and hides the other two. The image is loaded with the imageLoader and options from
 * ImageLoaderInterface.
 */
package com.mivenix.kct.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EcViewListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(value = R.id.tv_live_nostart)
    public TextView tvStateNotStart;

    @ViewInject(value = R.id.tv_live_play)
    public TextView tvStatePlay;

    @ViewInject(value = R.id.tv_live_complete)
    public TextView tvStateComplete;

    @ViewInject(value = R.id.tv_live_time)
    public TextView tvStartTiem;

    @ViewInject(value = R.id.tv_live_title)
    public TextView tvTitle;

    @ViewInject(value = R.id.tv_live_num)
    public TextView tvAvtiveNum;

    @ViewInject(value = R.id.iv_live_image)
    public ImageView ivImage;


    public EcViewListHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content){
        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // Adds the suffix to the count, so 12 is shown as "12人参与".
        tvAvtiveNum.setText(content.getPartCount()+"人参与");
        imageLoader.displayImage(content.getImgUrl(), ivImage, options);
        // The states are checked in this order. When none matches, all three labels keep the
        // visibility they had from the last bind of this recycled holder.
        if (content.iSLiveNotStart()){
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        }else if (content.iSLivePlay()){
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }else if (content.iSLiveComplete()){
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }

    }
}
