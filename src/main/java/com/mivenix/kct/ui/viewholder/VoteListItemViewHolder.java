/*
 * Binds one vote list row: a title, a start-to-end time label, a cover image and a status icon.
 * setData fills the row from a Vote and setContent from a Content. The two share their steps but
 * differ in the time separator and the image source.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.utils.GlideUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 调查投票列表子项的ViewHolder
 */
public class VoteListItemViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_image)
    private ImageView image;

    @ViewInject(R.id.vote_title)
    private TextView title;

    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;

    @ViewInject(R.id.vote_time)
    private TextView vote_time;

    private Resources resources;


    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Only this constructor stores the context's Resources.
     */
    public VoteListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }

    public void setData(Context context, Vote vote) {
        title.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);

        String startDate = vote.getStartDate();
        String startTime = vote.getStartTime();
        String endDate = vote.getEndDate();
        String endTime = vote.getEndTime();
        // Empty dates become "" and times are appended as returned, with all four parts joined by
        // single spaces. With both dates empty, start 9:00 and end 18:00, the label reads " 9:00
        // 18:00".
        vote_time.setText((StringUtil.isEmpty(startDate) ? "" : startDate) + " " +
                startTime + " " +
                (StringUtil.isEmpty(endDate) ? "" : endDate) + " " +
                endTime);
        GlideUtils.loaderImage(context, vote.getImage(), image);

        //  待开始-1、进行中-2、已结束-3
        if (vote.getStatus() == 1) {
            // A status other than 1, 2 or 3 sets no icon, so the image from an earlier bind stays.
            // setContent handles other values the same way.
            icon.setImageResource(R.mipmap.willstart);

        } else if (vote.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if (vote.getStatus() == 3) {
            icon.setImageResource(R.mipmap.over);
        }

    }

    public void setContent(Context context, Content content) {
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);

        String startDate = content.getStartDate();
        String startTime = content.getStartTime();
        String endDate = content.getEndDate();
        String endTime = content.getEndTime();
        // Same as setData except that "--" joins the start time to the end date. The same example
        // gives " 9:00-- 18:00".
        vote_time.setText((StringUtil.isEmpty(startDate) ? "" : startDate) + " " +
                startTime + "--" +
                (StringUtil.isEmpty(endDate) ? "" : endDate) + " " +
                endTime);
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);

        //  待开始-1、进行中-2、已结束-3
        if (content.getStatus() == 1) {
            icon.setImageResource(R.mipmap.willstart);

        } else if (content.getStatus() == 2) {
            icon.setImageResource(R.mipmap.playing);
        } else if (content.getStatus() == 3) {
            icon.setImageResource(R.mipmap.over);
        }

    }
}
