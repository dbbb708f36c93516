/*
 * Renders a share card from view_news_card_four_small and fills it from a ShareCardBean in
 * setContent. It shows the title, a Glide-loaded main image that falls back to default_long, and a
 * 64dp QR code of the share URL. It also shows the raw push time and, below it, a date and weekday
 * parsed from that time. All three constructors call init, so the child views exist before
 * setContent runs.
 */
package com.tj.tjshare.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CardFourView extends FrameLayout {

    /**
     * The bean last passed to setContent, which stays null until setContent is first called.
     */
    private ShareCardBean shareCardBean;
    private JTextView mTvTitle1;
    private JImageView mIvBigImg;
    private JTextView mTvDateMonthDay;
    private JTextView mTvDateWeek;
    private JTextView mTvDate;
    private JImageView mIvCode;

    public CardFourView(Context context) {
        super(context);
        init(context);
    }

    public CardFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardFourView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this FrameLayout itself.
        View view = View.inflate(context, R.layout.view_news_card_four_small, this);
        mIvBigImg = view.findViewById(R.id.iv_big_img);
        mTvTitle1 = view.findViewById(R.id.tv_title1);
        mTvDateMonthDay = view.findViewById(R.id.tv_date_month_day);
        mTvDateWeek = view.findViewById(R.id.tv_date_week);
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


        String pushTime = shareCardBean.getPushTime();
        // The raw string is set before parsing, so it stays on screen even if parsing fails.
        mTvDate.setText(pushTime);

        // Push time must match "yyyy-MM-dd HH:mm:ss". A ParseException, or a null pushTime, is
        // caught below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date date = sdf.parse(pushTime);
            // When parsing fails, the date and weekday views keep whatever text they had before.
            if (date == null) {
                return;
            }
            // These two formatters use the device's default locale, so the weekday name follows
            // the device language.
            SimpleDateFormat sdfData = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat sdfWeek = new SimpleDateFormat("EEEE");
            // The date is wrapped in dashes, giving "- yyyy.MM.dd -".
            mTvDateMonthDay.setText(String.format("- %s -", sdfData.format(date)));
            mTvDateWeek.setText(sdfWeek.format(date));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
