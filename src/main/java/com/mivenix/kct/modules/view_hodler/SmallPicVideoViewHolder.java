/*
 * Binds a video Content item into a row with text on the left and a cover picture on the right.
 * setContent takes the cover from the item's image URL, or from its PlayInfoBean when that is
 * empty. It then sizes the picture box from the screen width and shows the source either as a
 * self-media channel with an avatar or as plain source text. The xUtils call in the constructor
 * fills the @ViewInject fields and must run before setContent.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.CircleImageView;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 纯粹的左文右图的视频布局
 */
public class SmallPicVideoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;

    @ViewInject(R.id.tv_title)
    TextView titleTV;

    @ViewInject(R.id.tv_source)
    TextView sourceTV;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    @ViewInject(R.id.layout_photo)
    View layout_photo;

    @ViewInject(R.id.tv_day)
    TextView dayTV;

    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;

    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;


    public SmallPicVideoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    private String getImg(Content news) {
        return news.getImgUrl();
    }

    public void setContent(Content news, Context context) {
        String imgurl = getImg(news);
        // A null PlayInfoBean leaves the URL empty, which then hides the picture box.
        if (TextUtils.isEmpty(imgurl)) {//点播信息里面放的有图片。
            PlayInfoBean playInfoBean = news.getPlayInfoBean();
            if (null != playInfoBean) {
                imgurl = playInfoBean.getCoverUrl();
            }
        }
        String title = news.getTitle();
        String dayTime = news.getPublishTime();
        int commentCount = news.getCommentCount();

        tvTagName.setText(news.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        GrayUitls.setTextColorGray(tagTV, context);
        layout_photo.setVisibility(StringUtil.isEmpty(imgurl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgurl, photoIV);

        //图片的一个位置的展示
        int screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30);
        int width = (screenWidth * 9 / 25);
        int height = (width * 9 / 16);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
        layout_photo.setLayoutParams(layoutParam);

        ViewUtils.ShowTitle(news, titleTV);
        ViewUtils.listAreadyRed(news, titleTV);

        ViewUtils.ShowTime(news, dayTV);
        if (news.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(news, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        // A channel counts as present only when the bean exists and its id is non-zero. Then the
        // channel name replaces the regular source text, and its icon loads through the tjbase
        // GlideUtils rather than the app's own GlideUtils.
        Content.FrechannelJSONBean frechannelJSON = news.getFrechannelJSON();
        if (null != frechannelJSON && frechannelJSON.getFreChannelId() != 0) {
            //显示自媒体图片
            selfMediaAvatar.setVisibility(View.VISIBLE);
            sourceTV.setText(frechannelJSON.getName());
            String lconImagePath = frechannelJSON.getLconImagePath();
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);
            // setContent hides tagTV in both branches.
            tagTV.setVisibility(View.GONE);
        } else {
            tagTV.setVisibility(View.GONE);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(news, sourceTV);
        }

    }
}
