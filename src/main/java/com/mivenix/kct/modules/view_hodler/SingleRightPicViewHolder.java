/*
 * Binds one Content item into a list row with text on the left and an optional picture on the
 * right. The constructor fills the @ViewInject fields from the row view through xUtils, so
 * setContent can only run after construction. setContent then fills the title, time, source, tag,
 * a status badge and a type label, handing most text formatting to ViewUtils and image loading to
 * GlideUtils.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ViewUtils;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 纯粹的左文右图布局
 */
public class SingleRightPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_tag)
    ImageView ivTag;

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

    public SingleRightPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content singleNews, Context context) {
        // The picture URL comes from the first image entry and falls back to the item's plain
        // image URL when that is empty; if both are empty the photo area is hidden, though the
        // load is still requested.
        String imgurl = singleNews.getImgUrl(0);
        if(StringUtil.isEmpty(imgurl)){
            imgurl=singleNews.getImgUrl();
        }

        String title = singleNews.getTitle();
        String dayTime = singleNews.getPublishTime();
        int commentCount = singleNews.getCommentCount();
        tvTagName.setText(singleNews.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        layout_photo.setVisibility(StringUtil.isEmpty(imgurl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgurl, photoIV);

        ViewUtils.ShowTitle(singleNews, titleTV);
        ViewUtils.listAreadyRed(singleNews,titleTV);
        int contentType = singleNews.getContentType();

        ViewUtils.ShowTime(singleNews, dayTV);
        ViewUtils.ShowSource(singleNews, sourceTV);
        ViewUtils.showTAG(singleNews,tagTV);
        int status = singleNews.getStatus();//1 交稿中 2进行中 3已结束
        // Status 1, 2 and 3 each pick a badge drawable; any other value hides the badge, so a
        // recycled row does not keep an earlier one.
        if (status == 1) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_begin);
        } else if (status == 2) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_ing);
        } else if (status == 3) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.drawable.ic_active_finish);
        } else {
            ivTag.setVisibility(View.GONE);
        }
        // This runs after ViewUtils.showTAG, so for types 1, 3 and 10 the fixed label and
        // visibility set here replace what showTAG wrote; other types keep showTAG's result.
        switch (contentType) {//1:活动 3:投票 10:问卷调查
            case 1:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("活动");
                break;
            case 3:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("投票");
                break;
            case 10:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("问卷调查");
                break;
        }
    }
}
