/*
 * Builds a share card from a ShareCardBean. It shows the title, the raw publish time, a large
 * image, a QR code for the share URL and up to two related titles. setContent, and optionally
 * setRelatedTitleList, must be called before the views are initialised, because initEventAndData
 * binds every view and then runs initData straight away. initData fills the text, image and QR
 * code. getData sets the related heading by content type, then shows titles from the supplied list
 * or, when that list is null or empty, requests them through ShareCardApi and fills the same views
 * from the callback. getShareView returns the card view.
 */
package com.tj.tjshare.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.tj.tjshare.bean.RelatedNewsBean;
import com.tj.tjshare.http.ShareCardApi;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享卡片
 */
public class CardOneFragment extends JBaseFragment {

    private CardView mCardview;
    private LinearLayout mLlCardShare;
    private ImageView mIvCardTopLogo;
    private ImageView mIvBigImg;
    private JTextView mTvTitle1;
    private JTextView mTvDate;
    private View mLineDate;
    private JTextView mTvSource;

    /**
     * 相关新闻
     */
    private LinearLayout mLlRelated;
    private JTextView mTvRelatedTips;
    private JTextView mTvRelatedTitle1;
    private JTextView mTvRelatedTitle2;
    private ImageView mIvCode;

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_one;
    }

    @Override
    protected void initEventAndData() {

        mCardview = (CardView) findViewById(R.id.cardview);
        mLlCardShare = (LinearLayout) findViewById(R.id.ll_card_share);
        mIvCardTopLogo = (ImageView) findViewById(R.id.iv_card_top_logo);
        mIvBigImg = (ImageView) findViewById(R.id.iv_big_img);
        mTvTitle1 = (JTextView)       findViewById( R.id.tv_title1);
        mTvDate = (JTextView)        findViewById( R.id.tv_date);
        mTvRelatedTips = (JTextView) findViewById( R.id.tv_related_tips);
        mLlRelated = (LinearLayout) findViewById( R.id.ll_related);
        mTvRelatedTitle1 = (JTextView) findViewById( R.id.tv_related_title_1);
        mTvRelatedTitle2 = (JTextView) findViewById( R.id.tv_related_title_2);
        mLineDate = findViewById(R.id.line_date);
        mIvCode = (ImageView) findViewById(R.id.iv_code);
        mTvSource = (JTextView) findViewById(R.id.tv_source);
        // Needs every view bound above, since initData writes to them directly.
        initData();
    }

    /**
     * While null, initData fills nothing and the layout defaults stay on screen.
     */
    private ShareCardBean cardBean;
    /**
     * Supplied titles take priority; when this is null or empty, the titles are requested through
     * ShareCardApi instead.
     */
    private ArrayList<String> relatedTitleList;

    public void setContent(ShareCardBean shareCardBean) {
        this.cardBean = shareCardBean;
    }

    public View getShareView() {
        // Null until initEventAndData has run.
        return mCardview;
    }

    private void initData() {
        if (cardBean != null) {
            //标题
            String title = TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle();
            mTvTitle1.setText(title);
            // Shown exactly as the bean holds it, without parsing or reformatting.
            mTvDate.setText(cardBean.getPushTime());
            // Any request started here fills the related views later through its callback, after
            // the image and QR code are already set.
            getData();
            // An empty URL loads the bundled default image; otherwise that same image is the
            // placeholder while the URL loads.
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                //默认的
                Glide.with(mIvBigImg.getContext())
                        .load(R.drawable.default_long)
                        .placeholder(R.drawable.default_long)
                        .into(mIvBigImg);
            } else {
                Glide.with(mIvBigImg.getContext())
                        .load(cardBean.getShareImgUrl())
                        .placeholder(R.drawable.default_long)
                        .into(mIvBigImg);
            }

            //生成二维码 并设置到控件权
            int qrCodeSize = DisplayUtil.dip2px(mContext, 60);
            // The QR code encodes the share URL as a square image, 60 dp on each side, converted
            // to pixels for the screen density.
            Bitmap qrCodeBitmap = CodeUtils.createImage(cardBean.getShareUrl(), qrCodeSize, qrCodeSize, null);
            mIvCode.setImageBitmap(qrCodeBitmap);
        }
    }

    /**
     * 获取相关文章
     */
    private void getData() {
        //4表示直播，9表示视频，其余为新闻
        if (cardBean != null) {
            // Read once, so the heading switch and the request below use the same type.
            int contentType = cardBean.getContentType();
            switch (contentType) {
                case 4: //直播
                    mTvRelatedTips.setText("其他直播");
                    break;
                case 9: //视频
                    mTvRelatedTips.setText("相关视频");
                    break;
                default:
                    mTvRelatedTips.setText("相关新闻");
                    break;
            }
            // One title hides the second line; two or more show the first two and ignore the rest.
            if (relatedTitleList != null && relatedTitleList.size() > 0) {
                if (relatedTitleList.size() == 1) {
                    mLlRelated.setVisibility(View.VISIBLE);
                    mTvRelatedTitle2.setVisibility(View.GONE);
                    mTvRelatedTitle1.setText(relatedTitleList.get(0));
                } else if (relatedTitleList.size() >= 2) {
                    mLlRelated.setVisibility(View.VISIBLE);
                    mTvRelatedTitle2.setVisibility(View.VISIBLE);
                    mTvRelatedTitle1.setText(relatedTitleList.get(0));
                    mTvRelatedTitle2.setText(relatedTitleList.get(1));
                } else {
                    mLlRelated.setVisibility(View.INVISIBLE);
                }
            }else {
                //从接口获取相关新闻
                ShareCardApi.findRelateNewsByTitleAndKeyWords(
                        cardBean.getContentId(),
                        contentType,
                        cardBean.getShareTitle(),
                        2,
                        new CallBack<String>() {
                            @Override
                            public void onSuccess(String s) {
                                super.onSuccess(s);
                                // The response string is parsed with Gson into RelatedNewsBean
                                // before any view is touched.
                                Gson gson = new Gson();
                                RelatedNewsBean relatedNewsBean = gson.fromJson(s, RelatedNewsBean.class);
                                RelatedNewsBean.DataBean data = relatedNewsBean.getData();
                                // A missing data object or list leaves the related views exactly
                                // as the layout defined them.
                                if (data != null && data.getList() != null) {
                                    //相关新闻
                                    List<RelatedNewsBean.DataBean.ListBean> relatedList = data.getList();
                                    // Same rule as for the supplied list, applied to each item's
                                    // title.
                                    if (relatedList.size() == 1) {
                                        mLlRelated.setVisibility(View.VISIBLE);
                                        mTvRelatedTitle2.setVisibility(View.GONE);
                                        mTvRelatedTitle1.setText(relatedList.get(0).getTitle());
                                    } else if (relatedList.size() >= 2) {
                                        mLlRelated.setVisibility(View.VISIBLE);
                                        mTvRelatedTitle2.setVisibility(View.VISIBLE);
                                        mTvRelatedTitle1.setText(relatedList.get(0).getTitle());
                                        mTvRelatedTitle2.setText(relatedList.get(1).getTitle());
                                    } else {
                                        // INVISIBLE rather than GONE, so the empty related block
                                        // still keeps its space in the card.
                                        mLlRelated.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        });
            }
        }

    }

    public void setRelatedTitleList(ArrayList<String> relatedTitleList) {
        // Only takes effect if called before the views are initialised, since getData reads the
        // list once, from initData.
        this.relatedTitleList = relatedTitleList;
    }
}
