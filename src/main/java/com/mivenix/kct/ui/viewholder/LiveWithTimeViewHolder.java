/*
 * Binds one live item with its start date and time into a feed row: title, cover, status icon,
 * like and comment counters and a share button. The cover URL is taken from the item's own URL or
 * its first image and written back into the Content. The title, comment icon and comment count all
 * open the item through one shared listener, and the share button opens the share dialog. Likes
 * and comments are shown only when the item allows them.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {

    private JTextView tvLiveTitle;

    private JImageView ivLiveImage;
    private ImageView stateIV;

    private JTextView tvLiveTime;

    private JTextView tvTag;

    private ImageView ivPl;

    private JTextView tvComment;

    private JImageView videoItemSb;

    private JTextView tvZan;

    private JImageView tvShare;

    public LiveWithTimeViewHolder(View v) {
        super(v);
        // Views are looked up by id once here and reused on each bind of this recycled holder.
        tvLiveTitle = (JTextView) v.findViewById(R.id.tv_live_title);
        ivLiveImage = (JImageView) v.findViewById(R.id.iv_live_image);
        stateIV = (ImageView) v.findViewById(R.id.state_iv);
        tvLiveTime = (JTextView) v.findViewById(R.id.tv_live_time);
        tvTag = (JTextView) v.findViewById(R.id.tv_tag);
        ivPl = (ImageView) v.findViewById(R.id.iv_pl);
        tvComment = (JTextView) v.findViewById(R.id.tv_comment);
        videoItemSb = (JImageView) v.findViewById(R.id.video_item_sb);
        tvZan = (JTextView) v.findViewById(R.id.tv_zan);
        tvShare = (JImageView) v.findViewById(R.id.tv_share);
    }

    public void setData(final Context context, final Content content) {
        tvLiveTitle.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tvLiveTitle);
        String date = content.getStartDate();
        String time = content.getStartTime();
        // A missing date becomes an empty string, so with time 19:30 the text is a leading space
        // followed by 19:30.
        if (StringUtil.isEmpty(date)) date = "";
        tvLiveTime.setText(date + " " + time);
        GrayUitls.setGray(ivLiveImage);
        GrayUitls.setGray(stateIV);
        String url = content.getImgUrl();
        List<Image> images = content.getImages();
        // URL order: the item's own image URL, else the first image's big URL when it is
        // non-empty, else that image's normal URL, else the bundled default drawable.
        if (!StringUtil.isEmpty(url)) {
            GlideUtils.loaderGifORImage(context, url, ivLiveImage);
        } else if (images != null && images.size() > 0) {
            Image image = images.get(0);
            url = image.getImgUrl();
            String bigImg = image.getImgUrlBig();
            if (!TextUtils.isEmpty(bigImg)) url = bigImg;
            GlideUtils.loaderGifORImage(context, url, ivLiveImage);
        } else {
            Glide.with(context).load(R.mipmap.tjbase_default_round_bg).error(R.mipmap.tjbase_default_bg).placeholder(R.mipmap.tjbase_default_bg).dontAnimate().into(ivLiveImage);
        }
        // Writes the chosen URL back into the Content, so the next bind of the same item takes the
        // first branch and the open and share handlers get that URL; in the default-drawable case
        // url is still the empty original.
        content.setImgUrl(url);

        // Status 1, 2 and 3 select the preview, live and record icons; other values clear the icon.
        int status = content.getStatus();
        if (status == 1) {
            stateIV.setImageResource(R.mipmap.live_ic_preview);
        } else if (status == 2) {
            stateIV.setImageResource(R.mipmap.live_ic_living);
        } else if (status == 3) {
            stateIV.setImageResource(R.mipmap.live_ic_record);
        } else {
            stateIV.setImageDrawable(null);
        }

        // A likes-support value of 1 shows both the like icon and its count; any other value hides
        // both.
        videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        tvZan.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        // Passes the like icon and count views with content.toTop() to TopHandler, then the
        // comment count with its text view.
        TopHandler.easyTop(context, content.toTop(), videoItemSb, tvZan, null);
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(context, content);
            }
        };

        // Title, comment count and comment icon share one listener that opens the item; the title
        // stays clickable even when the comment views are hidden below.
        tvLiveTitle.setOnClickListener(listener);
        tvComment.setOnClickListener(listener);
        ivPl.setOnClickListener(listener);
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        tvComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);

        // 转发
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openShareDialog(context, content, 0);
            }
        });
    }

}
