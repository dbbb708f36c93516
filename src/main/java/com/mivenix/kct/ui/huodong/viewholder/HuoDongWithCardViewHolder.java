/*
 * Binds one activity card: a rounded, grayscaled photo, a time line, the title and a status tag
 * image. The caller creates the holder with the item view and calls setData for each content item.
 * The time text follows a fixed order: the activity time when both start and end times are empty,
 * the start and end dates when the start time is missing or shorter than 10 characters, and
 * otherwise the start and end times.
 */
package com.mivenix.kct.ui.huodong.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class HuoDongWithCardViewHolder extends RecyclerView.ViewHolder {
    ImageView photoIV, tagIV;
    TextView timeTV, titleTV;

    public HuoDongWithCardViewHolder(View itemView) {
        super(itemView);
        photoIV = (ImageView) itemView.findViewById(R.id.iv_photo);
        tagIV = (ImageView) itemView.findViewById(R.id.tv_tag);
        timeTV = (TextView) itemView.findViewById(R.id.tv_time);
        titleTV = (TextView) itemView.findViewById(R.id.tv_title);
    }

    public void setData(Context context, Content content) {
        String imgPath = content.getImgUrlBig();
        String title = content.getTitle();
        // The gray filter is set on the view before the image loads, so the loaded picture shows
        // in grayscale.
        GrayUitls.setGray(photoIV);
        GlideUtils.loaderRoundImage(imgPath, photoIV, 2);
        String startTime = content.getStartTime();
        String endTime = content.getEndTime();
        // Example: with empty start and end times and an activity time of X, the text reads 时间：X.
        // An empty activity time leaves just the prefix.
        if (StringUtil.isEmpty(startTime) && StringUtil.isEmpty(endTime)) {
            String date = content.getActivityTime();
            timeTV.setText("时间：" + (StringUtil.isEmpty(date) ? "" : date));
        } else {
            //判断是日期还是时间
            if (startTime == null || startTime.length() < 10) {
                // Example: a start time of 8 characters goes to this branch, and empty dates are
                // shown as blanks on either side of 至.
                String startTime_ = content.getStartDate();
                String endTime_ = content.getEndDate();
                timeTV.setText("时间：" + (StringUtil.isEmpty(startTime_) ? "" : startTime_) + "至" + (StringUtil.isEmpty(endTime_) ? "" : endTime_));
            } else {
                timeTV.setText("时间：" + startTime + "至" + endTime);
            }
        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        titleTV.setText("" + title);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        int status = content.getStatus();
        // Status 1, 2 and 3 select the begin, ongoing and finished tag images. Any other value
        // clears the tag image.
        if (status == 1) {
            tagIV.setImageResource(R.drawable.ic_active_begin);
        } else if (status == 2) {
            tagIV.setImageResource(R.drawable.ic_active_ing);
        } else if (status == 3) {
            tagIV.setImageResource(R.drawable.ic_active_finish);
        } else {
            tagIV.setImageDrawable(null);
        }
    }


}
