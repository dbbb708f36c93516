/*
 * Builds a share card from a ShareCardBean. It shows the title, the raw publish time, a large
 * image, and a bottom strip with a QR code for the share URL, either alone or with up to two
 * related titles. setContent must be called before the views are initialised, because
 * initEventAndData binds the views and runs initData at once. initData lets getData choose the
 * bottom layout first: a non-empty related-title list selects the layout with titles, otherwise
 * the no-related layout is shown. Each bottom layout is inflated fresh, gets its QR code from
 * showBottomCommonUI and replaces any earlier one in the container.
 */
package com.tj.tjshare.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjshare.R;
import com.tj.tjshare.bean.RelatedNewsBean;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的图片卡片（没有摘要）
 */
public class CardThreeFragment extends JBaseFragment {

    private CardView mCardview;
    private ImageView mIvBigImg;
    private JTextView mTvTitle1;
    private JTextView mTvDate;

    /**
     * 底部布局
     */
    private FrameLayout mLayoutBottom;
    /**
     * When non-empty, getData shows these titles in the related bottom layout instead of the
     * no-related one.
     */
    private ArrayList<String> relatedTitleList;


    @Override
    protected int getLayout() {
        return R.layout.fragment_news_card_three;
    }

    @Override
    protected void initEventAndData() {
        mLayoutBottom = (FrameLayout) findViewById(R.id.layout_bottom);

        mCardview = (CardView) findViewById(R.id.cardview);
        mIvBigImg = (ImageView) findViewById(R.id.iv_big_img);
        mTvTitle1 = (JTextView)        findViewById(R.id.tv_title1);
        mTvDate = (JTextView)         findViewById(R.id.tv_date);

        // Runs only after every view above is bound, since initData writes to them directly.
        initData();
    }

    /**
     * Must be set through setContent before the views are initialised; while it is null, initData
     * returns and nothing is filled.
     */
    private ShareCardBean cardBean;

    public void setContent(ShareCardBean shareCardBean) {
        this.cardBean = shareCardBean;
    }

    public View getShareView() {
        // Returns null until initEventAndData has run.
        return mCardview;
    }

    private void initData() {
        if (cardBean == null) {
            return;
        }
        // The bottom strip is built before the title, time and image are filled.
        getData();
        //标题
        String title = TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle();
        mTvTitle1.setText(title);
        //时间
        mTvDate.setText(cardBean.getPushTime());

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

    }

    /**
     * 获取相关新闻列表
     */
    private void getData() {
        // Only a non-empty list counts as related content; null and empty both take the no-related
        // path.
        if (relatedTitleList != null && !relatedTitleList.isEmpty()) {
            showRelatedListUIWithStr(relatedTitleList);
        } else {
            showNoRelatedListUI();
            getRelatedNewsList(cardBean.getContentType());
        }
    }

    private void getRelatedNewsList(int contentType) {
    }

    public void setRelatedTitleList(ArrayList<String> relatedTitleList) {
    }

    /**
     * 显示没有相关新闻的底部布局
     */
    private void showNoRelatedListUI() {
        // Inflated with the container as parent but not attached, so it gets the container's
        // layout params; addView below attaches it.
        View viewNoRelated = getLayoutInflater().inflate(R.layout.layout_news_card_three_bottom_no_related, mLayoutBottom, false);
        showBottomCommonUI(viewNoRelated);
        // Clearing first keeps exactly one bottom layout in the container.
        mLayoutBottom.removeAllViews();
        mLayoutBottom.addView(viewNoRelated);
    }

    /**
     * 设置相关新闻列表（字符串）
     */
    private void showRelatedListUIWithStr(List<String> relatedList) {
        View viewWithRelated = getLayoutInflater().inflate(R.layout.layout_news_card_three_bottom, mLayoutBottom, false);
        showBottomCommonUI(viewWithRelated);
        JTextView tipsTv = viewWithRelated.findViewById(R.id.tv_related_tips);
        JTextView titleTv_1 = viewWithRelated.findViewById(R.id.tv_related_title_1);
        JTextView titleTv_2 = viewWithRelated.findViewById(R.id.tv_related_title_2);
        //根据内容类型的不同，显示不同的
        //4表示直播，9表示视频，其余为新闻
        switch (cardBean.getContentType()) {
            case 4: //直播
                tipsTv.setText("其他直播");
                break;
            case 9: //视频
                tipsTv.setText("相关视频");
                break;
            default:
                tipsTv.setText("相关新闻");
                break;
        }

        // One title hides the second line; two or more show the first two and ignore the rest. An
        // empty list leaves both lines as inflated.
        if (relatedList.size() == 1) {
            titleTv_2.setVisibility(View.GONE);
            titleTv_1.setText(relatedList.get(0));
        }
        if (relatedList.size() >= 2) {
            titleTv_2.setVisibility(View.VISIBLE);
            titleTv_1.setText(relatedList.get(0));
            titleTv_2.setText(relatedList.get(1));
        }

        // Replaces whatever bottom layout was shown before, so repeated calls never stack layouts.
        mLayoutBottom.removeAllViews();
        mLayoutBottom.addView(viewWithRelated);
    }

    /**
     * 设置相关新闻列表（对象）
     */
    private void showRelatedListUIWithObj(List<RelatedNewsBean.DataBean.ListBean> relatedList) {
        // Same layout and rules as the string variant, but each title comes from the item's
        // getTitle.
        View viewWithRelated = getLayoutInflater().inflate(R.layout.layout_news_card_three_bottom, mLayoutBottom, false);
        showBottomCommonUI(viewWithRelated);
        JTextView tipsTv = viewWithRelated.findViewById(R.id.tv_related_tips);
        JTextView titleTv_1 = viewWithRelated.findViewById(R.id.tv_related_title_1);
        JTextView titleTv_2 = viewWithRelated.findViewById(R.id.tv_related_title_2);
        //根据内容类型的不同，显示不同的
        //4表示直播，9表示视频，其余为新闻
        switch (cardBean.getContentType()) {
            case 4: //直播
                tipsTv.setText("其他直播");
                break;
            case 9: //视频
                tipsTv.setText("相关视频");
                break;
            default:
                tipsTv.setText("相关新闻");
                break;
        }

        if (relatedList.size() == 1) {
            titleTv_2.setVisibility(View.GONE);
            titleTv_1.setText(relatedList.get(0).getTitle());
        }
        if (relatedList.size() >= 2) {
            titleTv_2.setVisibility(View.VISIBLE);
            titleTv_1.setText(relatedList.get(0).getTitle());
            titleTv_2.setText(relatedList.get(1).getTitle());
        }

        mLayoutBottom.removeAllViews();
        mLayoutBottom.addView(viewWithRelated);
    }

    /**
     * 设置二维码
     */
    private void showBottomCommonUI(View viewBottom) {
        // Both bottom layouts must contain iv_code, since the result is used without a null check.
        // The QR code encodes the share URL as a square image, 64 dp on each side, converted to
        // pixels for the screen density.
        ImageView qrCodeIv = viewBottom.findViewById(R.id.iv_code);
        //生成二维码 并设置到控件权
        qrCodeIv.setImageBitmap(CodeUtils.createImage(cardBean.getShareUrl(), DisplayUtil.dip2px(mContext, 64), DisplayUtil.dip2px(mContext, 64), null));
    }
}
