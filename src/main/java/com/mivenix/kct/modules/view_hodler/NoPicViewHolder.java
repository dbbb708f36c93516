/*
 * Binds one text-only news item into its row: title, read state, tag name, source, publish time,
 * comment count, tag, audio button and an optional self-media avatar. The constructor fills every
 * annotated view field through xUtils injection, so setContent can only run after construction.
 * setContent first writes the generic source, time and tag, then lets the content type decide
 * which bottom-row parts show. Self-media channel data, when present, then overrides the source
 * text and swaps the tag for an avatar.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;

    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;


    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;

    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;


    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;


    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;

    @ViewInject(R.id.ll_no_pic_bottom_layout)
    View ll_no_pic_bottom_layout;

    @ViewInject(R.id.iv_pl)
    ImageView iv_pl;

    public NoPicViewHolder(View itemView) {
        super(itemView);
        // Fills each @ViewInject field by looking up its id in itemView; until this runs every
        // view field is null.
        x.view().inject(this, itemView);
    }


    /**
     * Source text is written by ShowSource here and may be overwritten later by the self-media
     * name, so the self-media block must stay after this call.
     */
    public void setContent(Content content, Context mContext) {
        content.getImgUrl(0);
        content.getTitle();
        content.getPublishTime();
        ViewUtils.ShowTitle(content, noPicTitleTV);
        ViewUtils.listAreadyRed(content, noPicTitleTV);

        tvTagName.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTagName,mContext);

        ViewUtils.ShowSource(content, noPicSourceTV);
        ViewUtils.ShowTime(content, noPicDayTV);


        // Type 8 hides only the comment icon and count, and type 7 hides the whole bottom row. Any
        // other type shows all three again, because a recycled holder may still carry views hidden
        // by an earlier bind: a holder last used for type 7 and then bound to type 1 gets its row
        // back here.
        if (content.getContentType() == 8){
            iv_pl.setVisibility(View.GONE);
            noPicCommentAcountTV.setVisibility(View.GONE);
        }
        else if (content.getContentType() == 7) {
            ll_no_pic_bottom_layout.setVisibility(View.GONE);
        }
        else{
            ll_no_pic_bottom_layout.setVisibility(View.VISIBLE);
            iv_pl.setVisibility(View.VISIBLE);
            noPicCommentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, noPicCommentAcountTV);

        }
        ViewUtils.showTAG(content, no_pictagTV);
        ViewUtils.showAudioBtn(mContext, content, audioPlayIV);

        //自媒体
        Content.FrechannelJSONBean  frechannelJSONBean=content.getFrechannelJSON();
        // A missing channel bean or a channel id of 0 counts as no self-media. Otherwise the
        // channel name replaces the source and its icon loads into the avatar. The else branch
        // re-shows the tag and rewrites the source, because a recycled holder may hold the channel
        // name and a hidden tag.
        if(frechannelJSONBean!=null&&frechannelJSONBean.getFreChannelId()!=0){
            selfMediaAvatar.setVisibility(View.VISIBLE);
            noPicSourceTV.setText(frechannelJSONBean.getName());
            String lconImagePath=frechannelJSONBean.getLconImagePath();
            GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar,lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);
            no_pictagTV.setVisibility(View.GONE);
        }else{
            no_pictagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content, no_pictagTV);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, noPicSourceTV);

        }

    }


}
