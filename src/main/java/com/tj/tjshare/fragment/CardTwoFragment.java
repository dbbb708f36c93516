/*
 * Builds a shareable news card in a fragment: a headline, a large image, and a bottom strip whose
 * layout depends on whether related titles are present. setContent must supply a ShareCardBean
 * before initEventAndData runs. That method binds the fixed views and then calls initData, which
 * picks the bottom strip through getData and fills the title and image. Each bottom variant is
 * inflated fresh, gets its QR code and date from showBottomCommonUI, and replaces whatever
 * mLayoutBottom held.
 */
package com.tj.tjshare.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.tj.tjshare.bean.RelatedNewsBean;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CardTwoFragment extends JBaseFragment {

    private JImageView mIvBigImg;
    private JTextView mTvTitle1;
    /**
     * Holds the bottom strip; each show method clears it before adding, so after any of them it
     * holds exactly one strip.
     */
    private FrameLayout mLayoutBottom;


    private ArrayList<String> relatedTitleList;
    /**
     * Null until setContent is called, and every fill step reads it, so it must be set before the
     * view is initialised.
     */
    private ShareCardBean cardBean;


    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_two;
    }


    /**
     * Returns the fragment's root view, which covers the whole card including the bottom strip;
     * requireView throws IllegalStateException if the view does not exist yet or has been
     * destroyed.
     */
    public View getShareView() {
        return requireView();
    }

    @Override
    protected void initEventAndData() {

        mLayoutBottom = findViewById(R.id.layout_bottom);
        mIvBigImg = findViewById(R.id.iv_big_img);
        mTvTitle1 = findViewById(R.id.tv_title1);

        // Runs only after the three views are bound, since it writes into them and into
        // mLayoutBottom.
        initData();

    }


    private void initData() {

        // Without content the views stay as inflated and no bottom strip is added.
        if (cardBean == null) {
            return;
        }

        // Dereferences cardBean, so it has to follow the null check above.
        getData();

        // A null or empty title is written as empty text.
        mTvTitle1.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());

        // With no image URL the default drawable is loaded as the image itself; otherwise it is
        // only the placeholder shown until the URL loads.
        if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
            Glide.with(mIvBigImg.getContext()).load(R.drawable.default_long).placeholder(R.drawable.default_long).into(mIvBigImg);
        } else {
            Glide.with(mIvBigImg.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.drawable.default_long).into(mIvBigImg);
        }
    }


    private void getData() {
        // A non-null list with at least one entry gets the related-titles strip; a null or empty
        // list gets the no-related strip, and then getRelatedNewsList is called with the card's
        // content type.
        if (relatedTitleList != null && !relatedTitleList.isEmpty()) {
            showRelatedListUIWithStr(relatedTitleList);
        } else {
            showNoRelatedListUI();
            getRelatedNewsList(cardBean.getContentType());
        }
    }

    public void setRelatedTitleList(ArrayList<String> relatedTitleList) {

    }

    public void setContent(ShareCardBean cardBean) {
        this.cardBean = cardBean;
    }

    private void getRelatedNewsList(int cardType) {

    }

    /**
     * 无相关内容时的底部
     */
    private void showNoRelatedListUI() {
        // Inflated with attachToRoot false, so it takes layout parameters from mLayoutBottom
        // without being added yet; it is added explicitly below.
        View contentView = getLayoutInflater().inflate(R.layout.layout_news_card_two_bottom_no_related, mLayoutBottom, false);
        // The QR code and date are filled before the strip is attached, so it appears complete.
        showBottomCommonUI(contentView);
        // Clearing first keeps a single strip when a show method runs more than once.
        mLayoutBottom.removeAllViews();
        mLayoutBottom.addView(contentView);
    }


    /**
     * 通过list<String>
     */
    private void showRelatedListUIWithStr(List<String> relatedTitleList) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_news_card_two_bottom, mLayoutBottom, false);
        showBottomCommonUI(contentView);

        JTextView mTvRelatedTips = contentView.findViewById(R.id.tv_related_tips);
        JTextView mTvRelatedTitle1 = contentView.findViewById(R.id.tv_related_title_1);
        JTextView mTvRelatedTitle2 = contentView.findViewById(R.id.tv_related_title_2);

        // Content types 4 and 9 each get their own heading; any other value gets the third
        // heading.
        int cardType = cardBean.getContentType();
        if (cardType == 4)
            mTvRelatedTips.setText("其他直播");
        else if (cardType == 9)
            mTvRelatedTips.setText("相关视频");
        else
            mTvRelatedTips.setText("相关新闻");

        // With one title the second row is hidden. With two or more, only the first two are shown,
        // so in a list of three the third is never shown. An empty list changes neither row.
        if (relatedTitleList.size() == 1) {
            mTvRelatedTitle2.setVisibility(View.GONE);
            mTvRelatedTitle1.setText(relatedTitleList.get(0));
        }

        if (relatedTitleList.size() >= 2) {
            mTvRelatedTitle2.setVisibility(View.VISIBLE);
            mTvRelatedTitle1.setText(relatedTitleList.get(0));
            mTvRelatedTitle2.setText(relatedTitleList.get(1));
        }

        mLayoutBottom.removeAllViews();
        mLayoutBottom.addView(contentView);
    }


    /**
     * 通过list<RelatedNewsBean.DataBean.ListBean>
     */
    private void showRelatedListUIWithObj(List<RelatedNewsBean.DataBean.ListBean> relatedTitleList) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_news_card_two_bottom, mLayoutBottom, false);
        showBottomCommonUI(contentView);

        JTextView mTvRelatedTips = contentView.findViewById(R.id.tv_related_tips);
        JTextView mTvRelatedTitle1 = contentView.findViewById(R.id.tv_related_title_1);
        JTextView mTvRelatedTitle2 = contentView.findViewById(R.id.tv_related_title_2);

        int cardType = cardBean.getContentType();
        if (cardType == 4)
            mTvRelatedTips.setText("其他直播");
        else if (cardType == 9)
            mTvRelatedTips.setText("相关视频");
        else
            mTvRelatedTips.setText("相关新闻");

        // Same row rules as the string version, but each row reads the item's title.
        if (relatedTitleList.size() == 1) {
            mTvRelatedTitle2.setVisibility(View.GONE);
            mTvRelatedTitle1.setText(relatedTitleList.get(0).getTitle());
        }

        if (relatedTitleList.size() >= 2) {
            mTvRelatedTitle2.setVisibility(View.VISIBLE);
            mTvRelatedTitle1.setText(relatedTitleList.get(0).getTitle());
            mTvRelatedTitle2.setText(relatedTitleList.get(1).getTitle());
        }

        mLayoutBottom.removeAllViews();
        mLayoutBottom.addView(contentView);
    }


    private void showBottomCommonUI(View view) {
        ImageView mIvCode = view.findViewById(R.id.iv_code);
        // Encodes the share URL as a square QR code, 64 dp per side converted to pixels for this
        // display.
        mIvCode.setImageBitmap(CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(mContext, 64), DisplayUtil.dip2px(mContext, 64), null));

        JTextView mTvDateNewYear = view.findViewById(R.id.tv_date_year);
        JTextView mTvDateMonthDay = view.findViewById(R.id.tv_date_month_day);
        JTextView mTvDateWeek = view.findViewById(R.id.tv_date_week);

        String dateTimeStr = cardBean.getPushTime();
        // The push time must match this pattern. A mismatched or missing value throws, is caught
        // below, and leaves the year, month-day and weekday views as inflated.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        Date date;
        try {
            date = sdf.parse(dateTimeStr);
            if (date == null) {
                return;
            }
            // These formatters use the default locale, so the weekday name follows the device
            // language.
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

}
