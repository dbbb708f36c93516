/*
 * Fills a fixed card layout from a ShareCardBean: a headline, the raw push time, a reformatted
 * date with weekday, a large image, and a QR code of the share URL. setContent must come before
 * initEventAndData. getShareView returns the wrapping CardView, which stays null until
 * initEventAndData has run with content.
 */
package com.tj.tjshare.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewCardFourFragment extends JBaseFragment {


    private CardView mCardview;
    private ImageView mIvBigImg;
    private JTextView mTvTitle1;
    private JTextView mTvDateMonthDay;
    private JTextView mTvDateWeek;
    private JTextView mTvDate;

    private ShareCardBean cardBean;



    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_four_new;
    }


    public View getShareView() {
        return mCardview;
    }

    @Override
    protected void initEventAndData() {

        // Without content no view is bound, so getShareView returns null.
        if (cardBean == null) {
            return;
        }

        mCardview = findViewById(R.id.cardview);
        mIvBigImg = findViewById(R.id.iv_big_img);
        mTvTitle1 = findViewById(R.id.tv_title1);
        mTvDateMonthDay = findViewById(R.id.tv_date_month_day);
        mTvDateWeek = findViewById(R.id.tv_date_week);
        mTvDate = findViewById(R.id.tv_date);

        mTvTitle1.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());

        String dateTimeStr = cardBean.getPushTime(); //yyyy-MM-dd HH:mm:ss
        // The unparsed push time is shown as it is; the reformatted parts below are filled only
        // when parsing succeeds.
        mTvDate.setText(dateTimeStr);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date date = sdf.parse(dateTimeStr);
            if (date == null) {
                return;
            }
            SimpleDateFormat sdf_sub2 = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat sdf_sub3 = new SimpleDateFormat("EEEE");

            // The date is written as yyyy.MM.dd between "- " and " -"; the weekday name uses the
            // default locale.
            mTvDateMonthDay.setText(String.format("- %s -", sdf_sub2.format(date)));
            mTvDateWeek.setText(sdf_sub3.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty URL loads the default drawable directly; otherwise that drawable is only the
        // loading placeholder.
        if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }

        ImageView mIvCode = findViewById(R.id.iv_code);
        // Square QR code of the share URL, 64 dp per side in pixels.
        mIvCode.setImageBitmap(CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(mContext, 64), DisplayUtil.dip2px(mContext, 64), null));

    }

    public void setContent(ShareCardBean cardBean) {
        this.cardBean = cardBean;
    }



}
