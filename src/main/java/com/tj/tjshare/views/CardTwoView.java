/*
 * Shows a news share card: the layout is inflated once at construction, and setContent later fills
 * it from a ShareCardBean. It sets the title, loads the large image with Glide, draws a QR code
 * for the share URL, and splits the publish time into year, month/day and weekday labels. The last
 * bean passed in is kept and returned by getShareCardBean.
 */
package com.tj.tjshare.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CardTwoView extends FrameLayout {

    private JTextView mTvTitle1;
    private JTextView mTvDateYear;
    private JTextView mTvDateMonthDay;
    private JTextView mTvDateWeek;
    private JImageView mIvCode;
    private JImageView mIvBigImg;
    private ShareCardBean shareCardBean;

    public CardTwoView(Context context) {
        super(context);
        init(context);
    }

    public CardTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CardTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, so every child view is looked up once, right after the
     * layout is attached to this view.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.view_news_card_two_small, this);
        mIvBigImg = (JImageView) findViewById(R.id.iv_big_img);
        mTvTitle1 = (JTextView) findViewById(R.id.tv_title1);
        mIvCode = (JImageView) findViewById(R.id.iv_code);
        mTvDateYear = (JTextView) findViewById(R.id.tv_date_year);
        mTvDateMonthDay = (JTextView) findViewById(R.id.tv_date_month_day);
        mTvDateWeek = (JTextView) findViewById(R.id.tv_date_week);
    }

    public ShareCardBean getShareCardBean() {
        return shareCardBean;
    }

    /**
     * Must be called after construction; cardBean is dereferenced immediately, so it cannot be
     * null.
     */
    public void setContent(ShareCardBean cardBean) {
        this.shareCardBean = cardBean;
        // An empty or null title becomes an empty string, so the label is always cleared rather
        // than keeping old text.
        mTvTitle1.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
        // With no image URL, the bundled default_long drawable is loaded. In both branches it is
        // also the placeholder, so the slot never shows blank while loading.
        if(TextUtils.isEmpty(cardBean.getShareImgUrl())){
            ((RequestBuilder) Glide.with(mIvBigImg.getContext())
                    .load(Integer.valueOf(R.drawable.default_long))
                    .placeholder(R.drawable.default_long))
                    .into(mIvBigImg);
        } else{
            ((RequestBuilder) Glide.with(mIvBigImg.getContext())
                    .load(cardBean.getShareImgUrl())
                    .placeholder(R.drawable.default_long))
                    .into(mIvBigImg);
        }

        //生成二维码
        final Bitmap qrBitmap = CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(getContext(), 64.0F), DisplayUtil.dip2px(getContext(), 64.0F), null);
        // The QR bitmap is sized as a 64dp square, converted to pixels for the current screen
        // density.
        mIvCode.setImageBitmap(qrBitmap);

        String dataText = cardBean.getPushTime();
        // The publish time must match this full date-and-time pattern with seconds; anything else
        // throws and is caught below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        Date date = null;
        try {
            date = formatter.parse(dataText);
            if(date == null){
                return;
            }
            // These formatters use the device's default locale, so the weekday name follows the
            // system language, not the Chinese locale used for parsing.
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
            SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
            String year = yearFormat.format(date);
            String monthDay = monthDayFormat.format(date);//日期转换
            String week = weekFormat.format(date);
            mTvDateYear.setText(year);
            mTvDateMonthDay.setText(monthDay);
            mTvDateWeek.setText(week);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
