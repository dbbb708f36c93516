/*
 * Fills a feed row for an external link in one of three layouts, chosen from the Content. When
 * isSourceShow is zero, the row shows text with a thumbnail, or text alone if there is no first
 * image URL. Otherwise it hides both and loads the link into an embedded web view whose height
 * comes from the content. xUtils injects the views in the constructor, so setContent works only
 * after construction. Each call resets the visibility of the layouts it uses, so a recycled holder
 * shows only the current one.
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
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.MyWebView;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ExternalLinkViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.ll_web)
    RelativeLayout ll_web;
    @ViewInject(R.id.ll_has_pic)
    RelativeLayout LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout LL_no_pic;
    @ViewInject(R.id.item_view)
    LinearLayout mItemView;

    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.web_external_link)
    MyWebView mWebView;

    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;

    @ViewInject(R.id.tv_more)
    TextView mTvWebTitle;

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * A tap on the row opens the content through OpenHandler, whichever layout is shown.
     */
    public void setContent(Content content, Context mContext) {
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        });
        String firstImgUrl = content.getImgUrl(0);
        String title = content.getTitle();
        String day = content.getPublishTime();

        int commentAcount = content.getCommentCount();

        // An isSourceShow of zero selects the native text layouts, and any other value selects the
        // web view.
        if (content.getIsSourceShow() == 0) {
            mWebView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(firstImgUrl)) {
                LL_has_pic.setVisibility(View.GONE);
                LL_no_pic.setVisibility(View.VISIBLE);
                // Concatenating with an empty string means a null title shows as the word null
                // instead of an empty view.
                noPicTitleTV.setText("" + title);
                ViewUtils.titleAreadyRead(content, noPicTitleTV);
                noPicDayTV.setText("" + day);
                ViewUtils.ShowSource(content, noPicSourceTV);
                ViewUtils.commentAcountShow(commentAcount, noPicCommentAcountTV);
                ViewUtils.showTAG(content, no_pictagTV);
            } else {
                LL_has_pic.setVisibility(View.VISIBLE);
                LL_no_pic.setVisibility(View.GONE);
                GlideUtils.loaderGifORImage(mContext, firstImgUrl, photoIV);
                titleTV.setText("" + title);
                ViewUtils.titleAreadyRead(content, titleTV);
                dayTV.setText("" + day);
                ViewUtils.ShowSource(content, sourceTV);
                ViewUtils.commentAcountShow(commentAcount, commentAcountTV);
                ViewUtils.showTAG(content, tagTV);
            }
        } else {
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            ViewUtils.titleAreadyRead(content,titleTV);
            int height = content.getHeight();

            // 16:9
            int defaultH = (ScreenUtils.getScreenWidth(mContext) - Utils.dip2px(mContext, 30)) * 9 / 16;
            // The content height is read as dp and converted to pixels, and a height of 0 stays 0
            // and falls back to the 16:9 default. For example, on a 1080 px wide screen at density
            // 3, 30 dp is 90 px and the default is (1080 - 90) * 9 / 16 = 556 px after integer
            // division.
            height = Utils.dip2px(mContext, height);
            if (height == 0) {
                height = defaultH;
            }
            // Gives the view full width and the computed pixel height, and the new params replace
            // any size left from an earlier bind of a recycled holder.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            mWebView.setLayoutParams(layoutParams);
            String link = content.getLink();
            // The web view loads the link again on every bind, even when the holder shows the same
            // content again.
            mWebView.loadUrl(link);
            String redirectLabelText = content.getRedirectLabelText();
            // The label under the web view shows only when redirect text exists, and tapping it
            // opens the content the same way as tapping the row.
            mTvWebTitle.setVisibility(StringUtil.isEmpty(redirectLabelText) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(redirectLabelText)) {
                mTvWebTitle.setText(redirectLabelText);
                mTvWebTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(mContext, content);
                    }
                });
            }
        }
    }
}
