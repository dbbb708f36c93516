/*
 * Fills a card with a headline, the raw push time, an image and a QR code of the share URL, from a
 * ShareCardBean that setContent must supply before initEventAndData runs; getShareView returns the
 * wrapping CardView, which is null until then.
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

public class NewCardThreeFragment extends JBaseFragment {

    private CardView mCardview;
    private ImageView mIvBigImg;
    private JTextView mTvTitle1;
    private JTextView mTvDate;

    private ShareCardBean cardBean;


    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_three_new;
    }


    public View getShareView() {
        return mCardview;
    }

    @Override
    protected void initEventAndData() {

        // With no content nothing is bound, and getShareView returns null.
        if (cardBean == null) {
            return;
        }


        mCardview = findViewById(R.id.cardview);

        mIvBigImg = findViewById(R.id.iv_big_img);
        mTvTitle1 = findViewById(R.id.tv_title1);
        mTvDate = findViewById(R.id.tv_date);

        mTvTitle1.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());

        // The push time is shown unparsed, exactly as the bean holds it.
        mTvDate.setText(cardBean.getPushTime());

        // An empty URL makes the default drawable the image; otherwise it is the placeholder shown
        // while the URL loads.
        if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }


        ImageView mIvCode = findViewById(R.id.iv_code);
        // Square QR code, 64 dp per side in pixels.
        mIvCode.setImageBitmap(CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(mContext, 64), DisplayUtil.dip2px(mContext, 64), null));


    }


    public void setContent(ShareCardBean cardBean) {
        this.cardBean = cardBean;
    }





}
