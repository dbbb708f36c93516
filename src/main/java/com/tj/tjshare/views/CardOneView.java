/*
 * Renders a share card from view_news_card_one_small, with a blurred view laid over a CardView.
 * setContent fills in the title, a Glide-loaded image taken from getShareOneImageUrl, a 46dp QR
 * code of the share URL and a short date parsed from the push time. All three constructors call
 * init, which also sets up the blur before any content arrives.
 */
package com.tj.tjshare.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CardOneView extends FrameLayout {

    private ShareCardBean shareCardBean;
    private JTextView mTvTitle1;
    private JImageView mIvBigImg;
    private JImageView mIvCode;
    private JTextView mTvDate;
    /**
     * The view whose content the blur view samples.
     */
    private CardView cardView;
    private BlurView blurView;

    public CardOneView(Context context) {
        super(context);
        init(context);
    }

    public CardOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardOneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_news_card_one_small, this);
        mIvBigImg = view.findViewById(R.id.iv_big_img);
        mTvTitle1 = view.findViewById(R.id.tv_title1);
        mIvCode = view.findViewById(R.id.iv_code);
        mTvDate = view.findViewById(R.id.tv_date);
        cardView = view.findViewById(R.id.cardview);
        // Looked up on this view rather than on the inflated child, which finds it in the same
        // tree.
        blurView = findViewById(R.id.blur_view);
        // Blurs the content of cardView with a radius of 5, using the RenderScript algorithm.
        blurView.setupWith(cardView, getBlurAlgorithm(context))
                .setBlurRadius(5f);
    }

    public ShareCardBean getShareCardBean() {
        return shareCardBean;
    }

    public void setContent(ShareCardBean shareCardBean) {
        this.shareCardBean = shareCardBean;
        mTvTitle1.setText(TextUtils.isEmpty(shareCardBean.getShareTitle()) ? "" : shareCardBean.getShareTitle());
        // Reads getShareOneImageUrl, while the other cards read getShareImgUrl.
        if (TextUtils.isEmpty(shareCardBean.getShareOneImageUrl())) {
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(shareCardBean.getShareOneImageUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }


        // The QR code here is a 46dp square, smaller than the 64dp used on the other cards.
        Bitmap mBitmap = CodeUtils.createImage(shareCardBean.getShareUrl(), DisplayUtil.dip2px(getContext(), 46), DisplayUtil.dip2px(getContext(), 46), null);
        mIvCode.setImageBitmap(mBitmap);


        // Unlike the other cards, the raw push time is never shown, so if parsing fails tv_date
        // keeps its earlier text.
        String pushTime = shareCardBean.getPushTime();

        // Push time must match "yyyy-MM-dd HH:mm:ss". A parse failure or a null value is caught
        // below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date date = sdf.parse(pushTime);
            if (date == null) {
                return;
            }

            // Shown as month/day and then hour:minute, for example "03/15 09:30".
            SimpleDateFormat sdfData = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINESE);
            mTvDate.setText(sdfData.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Provides the RenderScript-based blur that init hands to the blur view.
     */
    private BlurAlgorithm getBlurAlgorithm(Context context) {
        return new RenderScriptBlur(context);
    }
}
