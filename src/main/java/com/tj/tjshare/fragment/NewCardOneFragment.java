/*
 * Fills a card with a blurred overlay, headline, image, QR code and short date, all from a
 * ShareCardBean that setContent must supply before initEventAndData runs. This card takes its
 * image from getShareOneImageUrl rather than getShareImgUrl, and its QR code is smaller than the
 * other cards'. getShareView returns the CardView, which is null until initEventAndData has run
 * with content.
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

import eightbitlab.com.blurview.BlurAlgorithm;
import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NewCardOneFragment extends JBaseFragment {

    private BlurView blurView;
    private JImageView mIvBigImg;
    private JTextView mTvTitle1;

    private CardView cardView;
    private ImageView mIvCode;


    private ShareCardBean cardBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_one_new;
    }


    public View getShareView() {
        return cardView;
    }

    @Override
    protected void initEventAndData() {

        // Returning before any lookup leaves cardView and the blur unset.
        if (cardBean == null) {
            return;
        }

        cardView = findViewById(R.id.cardview);

        blurView = findViewById(R.id.blur_view);
        // The blur view uses cardView as its backdrop and blurs it with radius 5 through
        // RenderScript, so cardView must be looked up first.
        blurView.setupWith(cardView, getBlurAlgorithm()).setBlurRadius(5f);


        mIvBigImg = findViewById(R.id.iv_big_img);
        mTvTitle1 = findViewById(R.id.tv_title1);

        mTvTitle1.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());

        //卡片一使用单独的图片地址
        if (TextUtils.isEmpty(cardBean.getShareOneImageUrl())) {
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(cardBean.getShareOneImageUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }
        //二维码
        mIvCode = findViewById(R.id.iv_code);
        // 46 dp per side in pixels, against the 64 dp used by the other cards.
        Bitmap qrCode = CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(mContext, 46), DisplayUtil.dip2px(mContext, 46), null);
        mIvCode.setImageBitmap(qrCode);

        //日期
        JTextView mTvDate = findViewById(R.id.tv_date);
        String dateTimeStr = cardBean.getPushTime(); //yyyy-MM-dd HH:mm:ss
        // If parsing fails, the exception is caught and printed and tv_date stays as inflated; on
        // success it shows month/day and hour:minute as MM/dd HH:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            Date date = sdf.parse(dateTimeStr);
            if (date == null) {
                return;
            }
            SimpleDateFormat sdf_sub = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINESE);
            String dateStr_sub = sdf_sub.format(date);
            mTvDate.setText(dateStr_sub);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContent(ShareCardBean cardBean) {
        this.cardBean = cardBean;
    }

    /**
     * Creates a new algorithm from the fragment's context on each call; requireContext throws
     * IllegalStateException if the fragment is not attached.
     */
    private BlurAlgorithm getBlurAlgorithm(){
        return new RenderScriptBlur(requireContext());
    }


}
