/*
 * Binds one news item that has a single picture: the image, title, read state, time, tag name,
 * comment count, tag, audio button and an optional self-media avatar. The constructor fills the
 * annotated view fields through xUtils injection. setContent loads the image with a URL tag check
 * so that a recycled row changes to a placeholder only when its URL changes. It sizes the photo
 * from the screen width, picks the bottom-row visibility by content type, and lets self-media
 * channel data override the source and tag.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SinglePicViewHolder extends RecyclerView.ViewHolder {


    @ViewInject(R.id.tv_tag)
    TextView tagTV;


    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    @ViewInject(R.id.tv_day)
    TextView dayTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;
    @ViewInject(R.id.ll_single_pic_bottom_layout)
    View ll_single_pic_bottom_layout;

    @ViewInject(R.id.iv_pl)
    ImageView iv_pl;

    public SinglePicViewHolder(View itemView) {
        super(itemView);
        // Looks up each @ViewInject field by id in itemView; the fields are null until this runs.
        x.view().inject(this, itemView);
    }


    public void setContent(Content content, Context mContext) {
        // Prefers the item's main image URL and falls back to the first URL in its image list when
        // the main one is empty.
        String imgUrlDef = content.getImgUrl();
        if (StringUtil.isEmpty(imgUrlDef)) {
            imgUrlDef = content.getImgUrl(0);
        }
        content.getTitle();
        content.getPublishTime();
        content.getCommentCount();

        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName,mContext);
        // With no URL at all, the whole photo area is hidden.
        layout_photo.setVisibility(StringUtil.isEmpty(imgUrlDef) ? View.GONE : View.VISIBLE);

        // The last bound URL is kept as a view tag. The placeholder is set only when the URL
        // differs, so rebinding the same URL does not flash the placeholder, and a recycled row
        // never briefly shows the previous item's picture. Objects.equals also covers a null on
        // either side.
        if (!java.util.Objects.equals(imgUrlDef, photoIV.getTag(R.id.single_image_url))){
            photoIV.setImageResource(R.mipmap.tjbase_default_bg);
        }
        photoIV.setTag(R.id.single_image_url,imgUrlDef);
        GlideUtils.loaderGifORImage(mContext, imgUrlDef, photoIV);


        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // The multiplication runs before the integer division. For a 1080px screen where 30dp is
        // 90px: (1080 − 90) × 9 / 25 = 356, and the height is 356 × 9 / 16 = 200, giving a 16:9
        // box.
        int photoWidth = (screenWidth - ScreenUtils.dp2px(mContext, 30.0F)) * 9/25;
        int photoHeight = photoWidth * 9 / 16;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(photoWidth, photoHeight);
        layout_photo.setLayoutParams(layoutParams);
        ViewUtils.ShowTitle(content ,titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);

        // Type 8 hides the comment icon, the count and the whole bottom row, while type 7 hides
        // only the row. Other types show all of them again, because a recycled holder may still
        // carry views hidden by an earlier bind.
        if (content.getContentType() == 8){
            iv_pl.setVisibility(View.GONE);
            commentAcountTV.setVisibility(View.GONE);
            ll_single_pic_bottom_layout.setVisibility(View.GONE);
        }
        else if (content.getContentType() == 7) {
            ll_single_pic_bottom_layout.setVisibility(View.GONE);
        }
        else{
            ll_single_pic_bottom_layout.setVisibility(View.VISIBLE);
            iv_pl.setVisibility(View.VISIBLE);
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        }

        ViewUtils.showTAG(content, tagTV);

        ViewUtils.showAudioBtn(mContext, content, audioPlayIV);
        Content.FrechannelJSONBean frechannelJSONBean= content.getFrechannelJSON();
        // A channel id of 0 counts as no self-media. Otherwise the channel name replaces the
        // source, its icon loads into the avatar and the tag is hidden. The else branch restores
        // the tag and source for recycled holders.
        if(frechannelJSONBean!=null&& frechannelJSONBean.getFreChannelId()!=0){
            selfMediaAvatar.setVisibility(View.VISIBLE);
            sourceTV.setText(frechannelJSONBean.getName());
            String lconImagePath= frechannelJSONBean.getLconImagePath();
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar,lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);
            tagTV.setVisibility(View.GONE);
        }else{
            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content, tagTV);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, sourceTV);

        }
    }




}
