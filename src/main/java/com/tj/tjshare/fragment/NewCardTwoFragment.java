/*
 * Fills a card with a headline, an image, a QR code of the share URL, and a date split into year,
 * month/day and weekday, all from a ShareCardBean that setContent must supply before
 * initEventAndData runs. The date handling follows the bottom strip of CardTwoFragment, but these
 * views sit directly in this layout. getShareView returns the CardView, which stays null until
 * initEventAndData has run with content.
 */
package com.tj.tjshare.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewCardTwoFragment extends JBaseFragment {


    private CardView cardView;
    private JImageView mIvBigImg;
    private JTextView mTvTitle1;
    private ImageView mIvCode;



    private ShareCardBean cardBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_two_new;
    }


    public View getShareView() {
        return cardView;
    }

    @Override
    protected void initEventAndData() {

        // Without content no views are bound.
        if (cardBean == null) {
            return;
        }
        cardView = findViewById(R.id.cardview);
        mIvBigImg = findViewById(R.id.iv_big_img);
        mTvTitle1 = findViewById(R.id.tv_title1);

        mTvTitle1.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());

        // An empty URL makes the default drawable the image; otherwise it is only the loading
        // placeholder.
        if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }

        //二维码
        mIvCode = findViewById(R.id.iv_code);
        // 64 dp per side, converted to pixels.
        Bitmap qrCode = CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(mContext, 64), DisplayUtil.dip2px(mContext, 64), null);
        mIvCode.setImageBitmap(qrCode);


        //日期
        JTextView mTvDateNewYear = findViewById(R.id.tv_date_year);
        JTextView mTvDateMonthDay = findViewById(R.id.tv_date_month_day);
        JTextView mTvDateWeek = findViewById(R.id.tv_date_week);

        String dateTimeStr = cardBean.getPushTime();
        // A mismatched or missing push time throws, is caught below, and leaves the three date
        // views as inflated.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        Date date;
        try {
            date = sdf.parse(dateTimeStr);
            if (date == null) {
                return;
            }
            // No locale is given here, so the year, MM/dd and full weekday name follow the device
            // default.
            SimpleDateFormat sdf_sub1 = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdf_sub2 = new SimpleDateFormat("MM/dd");
            SimpleDateFormat sdf_sub3 = new SimpleDateFormat("EEEE");

            mTvDateNewYear.setText(sdf_sub1.format(date));
            mTvDateMonthDay.setText(sdf_sub2.format(date));
            mTvDateWeek.setText(sdf_sub3.format(date));


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setContent(ShareCardBean cardBean) {
        this.cardBean = cardBean;
    }



}
