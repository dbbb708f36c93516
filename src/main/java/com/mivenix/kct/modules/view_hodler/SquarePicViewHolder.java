/*
 * Binds a Content item into a row with the title, tag name, source, time, comment count and audio
 * control on the left and a single thumbnail on the right. setContent chooses the thumbnail URL,
 * hides the picture area when there is none, and hands the text fields to ViewUtils. The xUtils
 * injection in the constructor must run first.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.utils.StringUtil;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 纯粹的左文右图布局
 * <p/>
 * 1、左文字  题目
 * 2、右图集
 */
public class SquarePicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    @ViewInject(R.id.tv_title)
    private TextView tv_item_title;

    @ViewInject(R.id.tv_source)
    private TextView tv_source;

    @ViewInject(R.id.tv_day)
    private TextView tv_time;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    //推荐的时候号中显示加+pl
    @ViewInject(R.id.iv_pl)
    private ImageView iv_pl;

    @ViewInject(R.id.tv_count_comment)
    private TextView commentAcountTV;

    @ViewInject(R.id.iv_photo)
    private ImageView image;

    @ViewInject(R.id.pic_layout)
    private View pic_layout;

    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    public SquarePicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content singleNews, Context context) {
        tvTagName.setText(singleNews.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        ViewUtils.ShowTitle(singleNews, tv_item_title);
        ViewUtils.listAreadyRed(singleNews, tv_item_title);
        ViewUtils.ShowSource(singleNews, tv_source);
        ViewUtils.ShowTime(singleNews, tv_time);
        List<Image> contimgs = singleNews.getImages();
        String pic_url = "";
        // The thumbnail comes from the item's own block thumbnail, then from the first entry of
        // getImages(). A null or empty image list, or an empty thumbnail there, ends with an empty
        // string.
        pic_url = singleNews.getBlockPicThumbnail();
        if (StringUtil.isEmpty(pic_url)) {
            if (null != contimgs && contimgs.size() > 0) {
                pic_url = contimgs.get(0).getBlockPicThumbnail();
                if (StringUtil.isEmpty(pic_url)) {
                    pic_url = "";
                }
            } else {
                pic_url = "";
            }
        }

        // No image load is requested when the URL is empty; the area is only hidden.
        if (StringUtil.isEmpty(pic_url)) {
            pic_layout.setVisibility(View.GONE);
        } else {
            pic_layout.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pic_url, image);
        }
        // Content type 8 hides both the comment icon and the count; other types show them.
        if (singleNews.getContentType() != 8) {
            iv_pl.setVisibility(View.VISIBLE);
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(singleNews, commentAcountTV);
        } else {
            iv_pl.setVisibility(View.GONE);
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.showTAG(singleNews,tagTV);
        ViewUtils.showAudioBtn(context,singleNews,audioPlayIV);
    }

}
