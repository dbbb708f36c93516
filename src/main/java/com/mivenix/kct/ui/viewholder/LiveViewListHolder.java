/*
 * Binds one live item into a list row: title, start time, participant count, a 16:9 cover and one
 * status label. The Content checks run in the order not started, playing, completed, and the first
 * one that is true makes its label visible and hides the other two.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ImageLoaderInterface;
import com.mivenix.kct.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveViewListHolder extends RecyclerView.ViewHolder implements
        ImageLoaderInterface {

    @ViewInject(R.id.iv_live_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_live_complete)
    public TextView tvStateComplete;
    @ViewInject(R.id.tv_live_nostart)
    public TextView tvStateNotStart;
    @ViewInject(R.id.tv_live_play)
    public TextView tvStatePlay;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.tv_live_num)
    public TextView tvAvtiveNum;

    public LiveViewListHolder(View view) {
        super(view);
        // Fills the @ViewInject fields; setData needs them set.
        x.view().inject(this,view);
    }

    public void setData(Content content,Context mContext) {


        tvTitle.setText(content.getTitle());
        tvStartTiem.setText(content.getStartTime());
        // The count is followed by a fixed suffix, so a count of 12 shows as 12 followed by the
        // suffix text.
        tvAvtiveNum.setText(content.getPartCount()+"人参与");
        GlideUtils.loaderImage(mContext,content.getImgUrl(),ivImage);
        // Applies the same 16:9 ratio helper that the other live rows use.
        ViewUtils.setViewRate(ivImage,16,9);
        GrayUitls.setGray(ivImage);

        if (content.iSLiveNotStart()) {
            tvStateNotStart.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateComplete.setVisibility(View.GONE);
        }else if (content.iSLivePlay()) {
            tvStatePlay.setVisibility(View.VISIBLE);
            tvStateComplete.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }else if (content.iSLiveComplete()) {
            tvStateComplete.setVisibility(View.VISIBLE);
            tvStatePlay.setVisibility(View.GONE);
            tvStateNotStart.setVisibility(View.GONE);
        }
    }
}
