/*
 * Shows a hot-news row in one of two layouts: with a picture or without one. Which layout is used
 * depends on whether the content's first image URL is empty. Each layout has its own parallel set
 * of title, time, source, comment-count and tag views. setContent fills only the visible set and
 * hides the other, so both must be kept in step when the row changes.
 */
package com.mivenix.kct.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 热点推荐ViewHolder
 */
public class NewsHotViewHolder extends RecyclerView.ViewHolder {

    /**
     * The has-pic and no-pic containers are switched per bind. Exactly one of them is visible
     * after setContent.
     */
    @ViewInject(R.id.ll_has_pic)
    RelativeLayout LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;          //图片
    @ViewInject(R.id.tv_title)
    TextView titleTV;       //标题
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;      //来源
    @ViewInject(R.id.tv_tag)
    TextView tagTV;      //角标
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;//评论条数

    /**
     * The no-pic fields mirror the picture layout's fields above, one for one.
     */
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;      //角标
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;       //标题
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;      //来源
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;//评论条数

    public NewsHotViewHolder(View itemView) {
        super(itemView);
        // Injects the @ViewInject fields from itemView, so they are set before any bind.
        x.view().inject(this,itemView);
    }

    public void setContent(Content content,Context context) {
        //图片地址，为空时使用无图布局
        String imgUrl =  content.getImgUrl(0);
        //标题
        String title = content.getTitle();
        //时间
        String publishTime = content.getPublishTime();
        //评论数量
        int totalCcount =  content.getCommentCount();

        // TextUtils.isEmpty is true for both null and the empty string, so either case picks the
        // layout without a picture.
        if (TextUtils.isEmpty(imgUrl)){
            //隐藏带图布局
            LL_has_pic.setVisibility(View.GONE);
            //显示❌图布局
            LL_no_pic.setVisibility(View.VISIBLE);

            //标题
            noPicTitleTV.setText(""+title);
            // Called after setText, so that listAreadyRed acts on the title that has just been
            // set.
            ViewUtils.listAreadyRed(content,noPicTitleTV);
            //时间
            noPicDayTV.setText(""+publishTime);

            //来源
            ViewUtils.ShowSource(content, noPicSourceTV);

            //评论条数
            ViewUtils.commentAcountShow(totalCcount, noPicCommentAcountTV);
            //角标
            ViewUtils.showTAG(content, no_pictagTV);
        }else {
            //显示带图布局
            LL_has_pic.setVisibility(View.VISIBLE);
            //隐藏❌图布局
            LL_no_pic.setVisibility(View.GONE);

            //图片
            GlideUtils.loaderGifORImage(context,imgUrl,photoIV);

            //标题
            titleTV.setText(""+title);
            ViewUtils.listAreadyRed(content,titleTV);
            //时间
            dayTV.setText(""+publishTime);

            //来源
            ViewUtils.ShowSource(content, sourceTV);

            //评论条数
            ViewUtils.commentAcountShow(totalCcount, commentAcountTV);
            //角标
            ViewUtils.showTAG(content, tagTV);
        }

    }
}
