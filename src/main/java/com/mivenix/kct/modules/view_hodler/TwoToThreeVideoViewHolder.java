/*
 * Binds a video Content into a row with a cover in a fixed-size frame, a title, a time, a comment
 * count, like controls and a share button. The constructor looks up every view once. setContent
 * picks a cover URL, sizes the frame from the screen width, and attaches click handlers that open
 * the item or its share dialog. Some views have their visibility set more than once in setContent,
 * and the last setting wins, so the order of the steps matters.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

public class TwoToThreeVideoViewHolder extends RecyclerView.ViewHolder {
    private ImageView photoIV;
    private JTextView titleTV;
    private final JTextView mTvDay;
    private JTextView tagTV;
    private ImageView ivPl;
    private JTextView commentAcountTV;
    private View layoutPhoto;
    private JImageView videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;


    public TwoToThreeVideoViewHolder(View itemView) {
        super(itemView);
        layoutPhoto = itemView.findViewById(R.id.layout_photo);
        photoIV = (ImageView) itemView.findViewById(R.id.iv_photo);
        titleTV = (JTextView) itemView.findViewById(R.id.tv_title);
        mTvDay = (JTextView) itemView.findViewById(R.id.tv_day);
        tagTV = (JTextView) itemView.findViewById(R.id.tv_tag);
        ivPl = (ImageView) itemView.findViewById(R.id.iv_pl);
        commentAcountTV = (JTextView) itemView.findViewById(R.id.tv_comment);

        //点赞
        videoItemSb = (JImageView) itemView.findViewById(R.id.video_item_sb);
        tvZan = (JTextView) itemView.findViewById(R.id.tv_zan);

        tvShare = (JImageView) itemView.findViewById(R.id.tv_share);
    }

    /**
     * Returns the item's list image URL, which may be empty; setContent falls back from it.
     */
    private String getImg(Content content) {

        String img = content.getImgUrl();
        return img;
    }


    public void setContent(final Content content, final Context mContext) {

        String img = getImg(content);
        // An empty list image falls back to the play info's cover. If both are missing, img stays
        // empty and the photo frame is hidden.
        if (TextUtils.isEmpty(img)) {
            PlayInfoBean playInfoBean = content.getPlayInfoBean();//播放内容
            if (playInfoBean != null) {
                img = playInfoBean.getCoverUrl();
            }
        }

        layoutPhoto.setVisibility(StringUtil.isEmpty(img) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, img, photoIV);
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, mTvDay);

        layoutPhoto.setVisibility(StringUtil.isEmpty(img) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, img, photoIV);

        //设置图片大小
        int photoWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 30);
        int dp9 = photoWidth * 9 / 25;
        int dp15 = dp9 * 3 / 2;
        // Replaces whatever layout params the frame had with a new LinearLayout set each bind.
        layoutPhoto.setLayoutParams(new LinearLayout.LayoutParams(dp9, dp15));

        // Type 8 hides the count and others show it, but the isAllowComment step further down sets
        // this view's visibility again and decides the final state.
        if (content.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }

        // One listener shared by the title, comment count and comment icon, each opening the item.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenHandler.openContent(mContext, content);
            }
        };

        //点赞
        videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        tvZan.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        // TopHandler.easyTop is given the item's toTop() value together with the like icon and
        // count views, with null as the last argument.
        TopHandler.easyTop(mContext, content.toTop(), videoItemSb, tvZan, null);

        //对容器赋值
        titleTV.setOnClickListener(clickListener);
        commentAcountTV.setOnClickListener(clickListener);
        ivPl.setOnClickListener(clickListener);
        // These two lines run last for the comment icon and count, so isAllowComment alone fixes
        // their visibility.
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        commentAcountTV.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share dialog for this item, with 0 as the third argument.
                OpenHandler.openShareDialog(mContext, content, 0);
            }
        });

    }

}
