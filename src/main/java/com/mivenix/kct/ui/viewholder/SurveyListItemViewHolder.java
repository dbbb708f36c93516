/*
 * Binds one survey or vote list row: a title, a cover image and a status icon. The row is filled
 * from a Vote through setData or from a Content through setContent. Both follow the same steps and
 * differ only in the image source: Vote.getImage() versus Content.getImgUrlBig().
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 调查投票列表子项的ViewHolder
 */
public class SurveyListItemViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.vote_image)
    private ImageView image;

    @ViewInject(R.id.vote_title)
    private TextView title;

    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;

    private Resources resources;


    public SurveyListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Only this constructor keeps the context's Resources.
     */
    public SurveyListItemViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = context.getResources();
    }

    public void setData(Context context, Vote vote) {
        title.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        GlideUtils.loaderImage(context, vote.getImage(), image);

        //  待开始-1、进行中-2、已结束-3
        if (vote.getStatus() == 1) {
            // A status other than 1, 2 or 3 matches no branch, so icon keeps whatever image it
            // already had from an earlier bind. The same holds in setContent.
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
