/*
 * Binds a Content item into a small-picture row. A left text column holds the title, tags, time,
 * source and comment count, and a right picture box is sized from the screen width. The
 * constructor's xUtils injection must run first so the @ViewInject fields are set when setContent
 * fills them through ViewUtils, GrayUitls and GlideUtils.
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
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 纯粹的左文右图布局
 */
public class SmallPicOperationViewHolder extends RecyclerView.ViewHolder {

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

    public SmallPicOperationViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content singleNews, Context context) {
        String imgurl = singleNews.getImgUrl();

        int contentType = singleNews.getContentType();
        // Types 1, 2, 3 and 10 write a fixed label into tagTV, and all other types clear tagTV
        // and set tvTagName. Visibility of tagTV is never changed here.
        switch (contentType) {//1:活动 2:抽奖 3:投票 10:问卷调查
            default:
                tagTV.setText("");
                tvTagName.setText(singleNews.getTagName());
                break;
            case 10:
                tagTV.setText("问卷调查");
                break;
            case 3:
                tagTV.setText("投票");
                break;
            case 1:
                tagTV.setText("活动");
                break;
            case 2:
                tagTV.setText("抽奖");
                break;
        }

        GrayUitls.setTextColorGray(tagTV, context);
        // Whatever the switch did, tvTagName ends up holding the item's tag name, and both tag
        // views get the gray text treatment.
        tvTagName.setText(singleNews.getTagName());
        GrayUitls.setTextColorGray(tvTagName, context);
        // An empty URL hides the picture box, but the image load is still requested with that URL.
        if (StringUtil.isEmpty(imgurl)) {
            layout_photo.setVisibility(View.GONE);
        } else {
            layout_photo.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderGifORImage(context, imgurl, photoIV);

        //图片的一个位置的展示
        int screenWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 30);
        int width = (screenWidth * 9 / 25);
        int height = (width * 9 / 16);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
        layout_photo.setLayoutParams(layoutParam);

        ViewUtils.ShowTitle(singleNews, titleTV);
        ViewUtils.listAreadyRed(singleNews, titleTV);

        ViewUtils.ShowTime(singleNews, dayTV);
        // Content type 8 hides the comment count; every other type shows it through
        // ViewUtils.ShowCommentAmount.
        if (singleNews.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(singleNews, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        ViewUtils.ShowSource(singleNews, sourceTV);
    }
}
