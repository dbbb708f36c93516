/*
 * Binds one live-stream item in a RecyclerView list: its title, start date and time, cover image,
 * status badge, like and comment counts, and click targets. setData reads each value from one
 * Content and writes it into views that the constructor looks up once, so each call redraws a
 * reused holder. Taps on the title, the comment count or the comment icon open the content through
 * OpenHandler. The share view opens the share dialog for the same Content.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.view.RatioImageView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class SmallPicLiveWithTimeViewHolder extends RecyclerView.ViewHolder {
    private JTextView tvLiveTitle;
    private RatioImageView ivLiveImage;
    private ImageView stateIV;
    private JTextView tvLiveTime;
    private JTextView tvTag;
    private ImageView ivPl;
    private JTextView tvComment;
    private JImageView videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;

    public SmallPicLiveWithTimeViewHolder(View view) {
        super(view);
        this.tvLiveTitle = (JTextView) view.findViewById(R.id.tv_live_title);
        this.ivLiveImage = (RatioImageView) view.findViewById(R.id.iv_live_image);
        this.stateIV = (ImageView) view.findViewById(R.id.state_iv);
        this.tvLiveTime = (JTextView) view.findViewById(R.id.tv_live_time);
        this.tvTag = (JTextView) view.findViewById(R.id.tv_tag);
        this.ivPl = (ImageView) view.findViewById(R.id.iv_pl);
        this.tvComment = (JTextView) view.findViewById(R.id.tv_comment);
        this.videoItemSb = (JImageView) view.findViewById(R.id.video_item_sb);
        this.tvZan = (JTextView) view.findViewById(R.id.tv_zan);
        this.tvShare = (JImageView) view.findViewById(R.id.tv_share);
    }

    /**
     * Overwrites text, images, visibility and listeners from content on each call. Both listeners
     * capture context and content, so a click acts on the item bound last.
     */
    public void setData(final Context context, final Content content) {
        this.tvLiveTitle.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(this.tvLiveTitle);
        String startDate = content.getStartDate();
        String startTime = content.getStartTime();
        StringBuilder sb = new StringBuilder();
        // An empty start date becomes "", so the label keeps only the leading space and the time.
        // For example, an empty date with start time 10:00 gives " 10:00".
        if (StringUtil.isEmpty(startDate)) {
            startDate = "";
        }
        sb.append(startDate);
        sb.append(" ");
        sb.append(startTime);
        this.tvLiveTime.setText(sb.toString());
        // Both the cover and the status badge go through GrayUitls.setGray on every bind, before
        // the image request starts.
        GrayUitls.setGray(this.ivLiveImage);
        GrayUitls.setGray(this.stateIV);
        // 图片加载
        List<Image> images = content.getImages();
        // Only the first Image is shown. Its normal URL is used when it is non-empty, otherwise
        // its big URL, and both loads pass rounding argument 2.
        if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imgUrl = image.getImgUrl();
            String bigUrl = image.getImgUrlBig();
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtils.loaderRoundImage(imgUrl, this.ivLiveImage, 2);
            } else {
                GlideUtils.loaderRoundImage(bigUrl, this.ivLiveImage, 2);
            }

        } else {
            // With no images, a bundled default drawable is cropped and rounded by the same
            // CenterCrop plus GlideRoundTransform(2) chain. dontAnimate shows it without Glide's
            // cross-fade.
            Glide.with(context).load(R.mipmap.tjbase_default_round_bg)
                    .transform(new CenterCrop(), new GlideRoundTransform(context, 2)).error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate().into(this.ivLiveImage);
        }
        // Only statuses 1, 2 and 3 set a badge image; any other value clears the badge.
        int status = content.getStatus();
        if (status == 1) {
            this.stateIV.setImageResource(R.mipmap.live_ic_preview);
        } else if (status == 2) {
            this.stateIV.setImageResource(R.mipmap.live_ic_living);
        } else if (status == 3) {
            this.stateIV.setImageResource(R.mipmap.live_ic_record);
        } else {
            this.stateIV.setImageDrawable(null);
        }
        // Likes show only when getLikesSupport() returns exactly 1. Both outcomes set visibility,
        // so a reused holder never keeps its previous item's state.
        this.videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        this.tvZan.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);

        // TopHandler receives the like data from content.toTop() together with the like icon and
        // count views. The comment count is rendered into tvComment by a separate call.
        TopHandler.easyTop(context, content.toTop(), videoItemSb, tvZan, null);
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);

        // One listener is shared by the title, comment count and comment icon, so all three open
        // the same content detail.
        View.OnClickListener contentOnclickListener = new View.OnClickListener() {
            public void onClick(View view) {
                OpenHandler.openContent(context, content);
            }
        };
        this.tvLiveTitle.setOnClickListener(contentOnclickListener);
        this.tvComment.setOnClickListener(contentOnclickListener);
        this.ivPl.setOnClickListener(contentOnclickListener);
        // Comment icon and count hide together when comments are not allowed. Their listeners stay
        // attached, but a GONE view receives no taps.
        this.ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        this.tvComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);

        // A new share listener replaces the previous one on each bind.
        this.tvShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                OpenHandler.openShareDialog(context, content, 0);
            }
        });
    }
}
