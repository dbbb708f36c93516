/*
 * Renders the simplest share card, from view_news_card_three_small. setContent shows the title, a
 * Glide-loaded main image that falls back to default_long, a 64dp QR code of the share URL and the
 * push time exactly as stored in the bean. All three constructors call init, so the child views
 * exist before setContent runs.
 */
package com.tj.tjshare.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CardThreeView extends FrameLayout {

    private ShareCardBean shareCardBean;
    private JTextView mTvTitle1;
    /**
     * A plain ImageView, whereas the other cards use JImageView here.
     */
    private ImageView mIvBigImg;
    private JImageView mIvCode;
    private JTextView mTvDate;

    public CardThreeView(Context context) {
        super(context);
        init(context);
    }

    public CardThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardThreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_news_card_three_small, this);
        mIvBigImg = view.findViewById(R.id.iv_big_img);
        mTvTitle1 = view.findViewById(R.id.tv_title1);
        mTvDate = view.findViewById(R.id.tv_date);
        mIvCode = view.findViewById(R.id.iv_code);
    }

    public ShareCardBean getShareCardBean() {
        return shareCardBean;
    }

    public void setContent(ShareCardBean shareCardBean) {
        this.shareCardBean = shareCardBean;
        // A null or empty title is shown as empty text.
        mTvTitle1.setText(TextUtils.isEmpty(shareCardBean.getShareTitle()) ? "" : shareCardBean.getShareTitle());
        if (TextUtils.isEmpty(shareCardBean.getShareImgUrl())) {
            // With no image URL, the default drawable is loaded directly as well as used as the
            // placeholder.
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(shareCardBean.getShareImgUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }


        // The QR code is a 64dp square, converted to pixels for this device's density.
        Bitmap mBitmap = CodeUtils.createImage(shareCardBean.getShareUrl(), DisplayUtil.dip2px(getContext(), 64), DisplayUtil.dip2px(getContext(), 64), null);
        mIvCode.setImageBitmap(mBitmap);


        // The push time is shown as given, with no parsing, so this card has no failure path for
        // dates.
        mTvDate.setText(shareCardBean.getPushTime());

    }
}
