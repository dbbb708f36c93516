/*
 * Shows one content item as swipeable share cards, one page per card style, with a row of dots for
 * the current page and a blurred backdrop behind them. initEventAndData reads the card bean and
 * start page, wires the buttons and builds the pager; loadColumnData picks which styles appear,
 * and updateUI swaps the backdrop on each page change. A share or save button first reports a
 * share count, then draws the current page into a bitmap and either saves it to the album or hands
 * it to the share dialog. mCurrentIndex ties the pager position, the enabled dot and the backdrop
 * together.
 */
package com.tj.tjshare;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshare.bean.Share;
import com.tj.tjshare.fragment.NewCardFourFragment;
import com.tj.tjshare.fragment.NewCardOneFragment;
import com.tj.tjshare.fragment.NewCardThreeFragment;
import com.tj.tjshare.fragment.NewCardTwoFragment;
import com.tj.tjshare.handler.ShareHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * 内容说明: 分享卡片包括：卡片样式一、二、三、四
 */

public class NewShareCardActivity extends JBaseActivity implements View.OnClickListener {

    private static final String TAG = NewShareCardActivity.class.getSimpleName();

    public static final String INTENT_KEY_BEAN = "bean";

    public static final String INTENT_KEY_TITLE_LIST = "title_list";

    public static final String INTENT_KEY_INDEX = "index";

    private com.tj.tjbase.customview.WrapToolbar wrapToolbar;
    private ShareCardBean cardBean;

    /**
     * Pager position of the page shown, which is also the index of the enabled dot in mMainLinear.
     */
    private int mCurrentIndex = 0;

    private LinearLayout mMainLinear;
    private ViewPager mViewPager;
    private WrapToolbar mWrapToolbar;
    private RelativeLayout mRlShare;

    private ArrayList<String> mRelatedTitleList;

    private ImageView mImage;
    private View mViewShade;

    //卡片样式一、二、三、四
    public static final int INDEX_ONE = 0;

    /**
     * These positions match pager pages only when card one is shown; otherwise initEventAndData
     * shifts a requested index down by one.
     */
    public static final int INDEX_TWO = 1;

    public static final int INDEX_THREE = 2;

    public static final int INDEX_FOUR = 3;

    /**
     * Page names double as type keys: the adapter and updateUI compare against them to decide
     * which fragment and backdrop a position gets.
     */
    private static final String TAG_CARD_ONE = "卡片样式一";

    private static final String TAG_CARD_TWO = "卡片样式二";

    private static final String TAG_CARD_THREE = "卡片样式三";

    private static final String TAG_CARD_FOUR = "卡片样式四";

    /**
     * Yields eight digits of year, month and day, so every picture saved on the same day gets the
     * same base name.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

    private LinearLayout mLlShareVx;
    private LinearLayout mLlSharePyq;
    private LinearLayout mLlShareQq;
    private LinearLayout mLlShareWb;
    private LinearLayout mLlShareSave;

    private DialogShare dialogShare;

    private JTextView tvTips2;

    /**
     * The backdrop's image address for the page shown. A load that ends after a swipe to a page
     * with another address is dropped.
     */
    private String mBgUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_share_card_layout;
    }

    @Override
    protected void initEventAndData() {

        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);

        mRelatedTitleList = (ArrayList<String>) getIntent().getSerializableExtra(INTENT_KEY_TITLE_LIST);

        int defaultSelect = getIntent().getIntExtra(INTENT_KEY_INDEX, 0);

        //此处主要是由于卡片样式一可能为空的情况，所以在没有卡片样式一的情况下，对卡片样式二、卡片样式三、卡片样式四位置重置
        //使条目默认显示位置和tab选中位置保持一致
        if (cardBean.isShowOne() && !TextUtils.isEmpty(cardBean.getShareOneImageUrl())) {
            // With card one present, the requested index maps straight to a page; for example, 2
            // stays 2.
            mCurrentIndex = defaultSelect;
        } else if (defaultSelect != 0) {
            // Without card one the pages are two, three and four, so a requested 2 becomes 1,
            // which is card three. A requested 0 keeps mCurrentIndex at 0, the first page.
            mCurrentIndex = defaultSelect - 1;
        }

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mRlShare = findViewById(R.id.rl_share);
        mViewPager = findViewById(R.id.view_pager);
        mMainLinear = findViewById(R.id.main_linear);
        mImage = findViewById(R.id.image);
        mViewShade = findViewById(R.id.view_shade);
        tvTips2 = findViewById(R.id.tv_tips2);

        mLlShareVx = findViewById(R.id.ll_share_vx);
        mLlSharePyq = findViewById(R.id.ll_share_pyq);
        mLlShareQq = findViewById(R.id.ll_share_qq);
        mLlShareWb = findViewById(R.id.ll_share_wb);
        mLlShareSave = findViewById(R.id.ll_share_save);
        mLlShareVx.setOnClickListener(this);
        mLlSharePyq.setOnClickListener(this);
        mLlShareQq.setOnClickListener(this);
        mLlShareWb.setOnClickListener(this);
        mLlShareSave.setOnClickListener(this);

        if (cardBean != null) {
            // Building the pager needs the bean, since loadColumnData and every card fragment read
            // it.
            initAllSearchFragment();
        }
    }

    private NewShareCardActivity.ShareCardFragmentAdapter columnAdpater;

    /**
     * 获取当前Fragment界面
     */
    private View getShareView() {
        // Falls back to the whole share area when the current page is none of the four card
        // fragments.
        View shareV = mRlShare;

        // getItem returns the cached fragment for that position, the same instance the pager
        // shows, so its view is the one that gets drawn.
        Fragment currentFragment = columnAdpater.getItem(mViewPager.getCurrentItem());

        if (currentFragment instanceof NewCardOneFragment) {
            shareV = ((NewCardOneFragment) currentFragment).getShareView();
        } else if (currentFragment instanceof NewCardTwoFragment) {
            shareV = ((NewCardTwoFragment) currentFragment).getShareView();
        } else if (currentFragment instanceof NewCardThreeFragment) {
            shareV = ((NewCardThreeFragment) currentFragment).getShareView();
        } else if (currentFragment instanceof NewCardFourFragment) {
            shareV = ((NewCardFourFragment) currentFragment).getShareView();
        }

        return shareV;
    }

    @Override
    public void onClick(View view) {
        // Only on API levels M through P is the storage permission checked at run time before
        // saving or sharing; on any other level the click goes straight through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                realClick(view);
                return;
            }

            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback((isAllGranted, granted, deniedForever, denied) -> {
                        if (isAllGranted) {
                            // The request is asynchronous, so the click is replayed from the
                            // callback once the user grants the permission.
                            realClick(view);
                        } else {
                            ToastUtils.showToast("请授权存储权限");
                        }
                    }).request();
        } else {
            realClick(view);
        }
    }

    /**
     * Only one of these ids can match. Each share button records the count before sharing, so a
     * share the user later cancels is still counted.
     */
    private void realClick(View view) {
        //保存到本地相册
        if (view.getId() == R.id.ll_share_save) {
            savePicture();
        }
        //分享到微信
        if (view.getId() == R.id.ll_share_vx) {
            addShareCount(Share.shareByWechat(cardBean.getContentType(), cardBean.getContentId()));
            showShareDialog(ShareEnum.WECHAT);
        }
        //分享到朋友圈
        if (view.getId() == R.id.ll_share_pyq) {
            addShareCount(Share.shareByCircle(cardBean.getContentType(), cardBean.getContentId()));
            showShareDialog(ShareEnum.WECHAT_CIRCLE);
        }

        //分享到QQ
        if (view.getId() == R.id.ll_share_qq) {
            addShareCount(Share.shareByQQ(cardBean.getContentType(), cardBean.getContentId()));
            showShareDialog(ShareEnum.QQ);
        }
        //分享到微博
        if (view.getId() == R.id.ll_share_wb) {
            addShareCount(Share.shareByWeiBo(cardBean.getContentType(), cardBean.getContentId()));
            showShareDialog(ShareEnum.SINA);
        }
    }

    /**
     * 保存分享的图片
     */
    private void savePicture() {
        // Saving is counted as a share of the "other" kind.
        addShareCount(Share.shareByOther(cardBean.getContentType(), cardBean.getContentId()));
        //设置图片名称
        String name = createImagName();
        Bitmap bitmap = getBitmap(getShareView());

        //保存图片
        File imagFile = ImageUtils.save2Album(bitmap, name, Bitmap.CompressFormat.JPEG);
        // A null result means nothing was written, and no message is shown.
        if (imagFile != null) {
            ToastUtils.showLongToast("图片已保存至" + imagFile.getAbsolutePath());
        }
    }

    /**
     * 分享次数加一
     */
    private void addShareCount(Share share) {
        ShareHandler.addShareDataByContent(share, new ShareHandler.OnShareStateCallback() {
            @Override
            public void onShareComplete(int shareType) {
            }
        });
    }

    /**
     * 创建图片的名字
     */
    private String createImagName() {
        return "jmNews" + formatter.format(new Date());
    }

    /**
     * Draws the view at its measured size, so it must already be laid out; a width or height of
     * zero makes createBitmap throw.
     */
    private Bitmap getBitmap(View shareV) {
        int width = shareV.getMeasuredWidth();
        int height = shareV.getMeasuredHeight();
        Log.d(TAG, "copyByCanvas: width="+width+",height="+height);


        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareV.draw(canvas);
        canvas.save();

        return bitmap;
    }

    private void showShareDialog(ShareEnum type) {
        // The dialog is built once and kept, so its platform list holds only the type of the first
        // share clicked; later calls reuse it and pick the platform through shareFromPlatform
        // below.
        if (dialogShare == null) {
            List<ShareEnum> shareList = new ArrayList<>();

            if (type == ShareEnum.WECHAT) {
                shareList.add(ShareEnum.WECHAT);
            } else if (type == ShareEnum.WECHAT_CIRCLE) {
                shareList.add(ShareEnum.WECHAT_CIRCLE);
            } else if (type == ShareEnum.QQ) {
                shareList.add(ShareEnum.QQ);
            } else if (type == ShareEnum.SINA) {
                shareList.add(ShareEnum.SINA);
            }

            dialogShare = new DialogShare(NewShareCardActivity.this, shareList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    // On success the share is reported again through the base handler, with zero
                    // ids and the share title.
                    com.tj.tjbase.function.handler.ShareHandler.loadAddScoreByShareContent(0, 0, cardBean.getShareTitle());
                }

                @Override
                public void shareCancel() {
                }

                @Override
                public void shareFailed() {
                }
            });
        }

        // The bitmap is redrawn on every share, so it always shows the page that is current at the
        // time of the click.
        Bitmap reSizeBitmap = getBitmap(getShareView());
        setEnableAdvertisement(false);
        dialogShare.notShowDialog(cardBean.getShareTitle(),
                cardBean.getShareContent(),
                reSizeBitmap);

        if (type == ShareEnum.WECHAT) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.WEIXIN);
        } else if (type == ShareEnum.WECHAT_CIRCLE) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (type == ShareEnum.QQ) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.QQ);
        } else if (type == ShareEnum.SINA) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.SINA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != dialogShare) {
            // Passes results on to the share dialog, which exists only after the first share;
            // before that, results are ignored here.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 目标选项页面
     */
    public void initAllSearchFragment() {
        // Pages the system restores after a recreation carry no card: they go, so that the pager
        // shows the pages getItem builds, which getShareView draws.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == mViewPager.getId()) {
                restored.remove(fragment);
            }
        }
        // commitNow runs the removal at once, so no stale page is still attached when the new
        // adapter is set below.
        restored.commitNow();
        columnAdpater = new NewShareCardActivity.ShareCardFragmentAdapter(getSupportFragmentManager());
        // Must run after the adapter exists, since it fills its content list, and before
        // setAdapter, so the first getCount already sees every page.
        loadColumnData();

        mViewPager.setAdapter(columnAdpater);
        // There are at most four pages, so a limit of four keeps every card fragment alive and
        // measured, ready to be drawn for sharing.
        mViewPager.setOffscreenPageLimit(4);
        columnAdpater.notifyDataSetChanged();
        mViewPager.setCurrentItem(mCurrentIndex);
        // The dots were added by loadColumnData; enabling one marks it as the current page.
        mMainLinear.getChildAt(mCurrentIndex).setEnabled(true);
    }

    /**
     * 加载栏目相关数据，包括标题、内容界面
     */
    private void loadColumnData() {
        // Card one appears only when the bean asks for it and has an image; cards two to four
        // always appear, so the list holds three or four entries.
        List<ColumnBean> columnList = new ArrayList<>();
        //卡片样式一
        if (cardBean.isShowOne() && !TextUtils.isEmpty(cardBean.getShareOneImageUrl())){
            ColumnBean shareCardOne = new ColumnBean();
            shareCardOne.setName(TAG_CARD_ONE);
            columnList.add(shareCardOne);
        }
        //卡片样式二
        ColumnBean shareCardTwo = new ColumnBean();
        shareCardTwo.setName(TAG_CARD_TWO);
        columnList.add(shareCardTwo);
        //卡片样式三
        ColumnBean shareCardThree = new ColumnBean();
        shareCardThree.setName(TAG_CARD_THREE);
        columnList.add(shareCardThree);
        //卡片样式四
        ColumnBean shareCardFour = new ColumnBean();
        shareCardFour.setName(TAG_CARD_FOUR);
        columnList.add(shareCardFour);


        //设置标题内容界面
        columnAdpater.setContentList(columnList);

        //设置点点点
        for (ColumnBean columnBean : columnList) {
            // One dot per page, 30 by 30 pixels, each after the first spaced 30 pixels from the
            // one before; all start disabled.
            View point = new View(this);
            point.setBackgroundResource(R.drawable.background);
            point.setEnabled(false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);

            if (columnBean != columnList.get(0)) {
                params.leftMargin = 30;
            }
            point.setElevation(10);
            mMainLinear.addView(point, params);
        }

        //当滑动检索条界面时，设置检索条标题选中位置
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int nPosition) {
                // mCurrentIndex still holds the old page here, so its dot is turned off before the
                // new one is turned on.
                mMainLinear.getChildAt(mCurrentIndex).setEnabled(false);
                mMainLinear.getChildAt(nPosition).setEnabled(true);

                mCurrentIndex = nPosition;

                updateUI(columnList, mCurrentIndex);

            }

            @Override
            public void onPageScrolled(int position, float nPositonOffset, int postionOffsetPx) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        // Sets the backdrop for the start page without waiting for a page-change event.
        updateUI(columnList, mCurrentIndex);
    }

    private void showBlurBackground(String url) {
        // With no address, the bundled default image is blurred at once, with no load.
        if (StringUtil.isEmpty(url)) {
            Bitmap reSizeBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_long);
            Blurry.with(mContext)
                    .radius(25)
                    .sampling(8)
                    .from(reSizeBitmap)
                    .into(mImage);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .error(R.drawable.default_long)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // mBgUrl changes on every page change, so this check drops a result
                            // for a page no longer shown.
                            if (!url.equals(mBgUrl)) {
                                return;
                            }
                            Blurry.with(mContext)
                                    .radius(25)
                                    .sampling(8)
                                    .from(resource)
                                    .into(mImage);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (url.equals(mBgUrl)) {
                                // Calling again with null takes the empty-address branch, so the
                                // fallback cannot loop.
                                showBlurBackground(null);
                            }
                        }
                    });
        }
    }

    private void updateUI(List<ColumnBean> columnBean, int position) {
        // Picks the backdrop address from the page's name, not its index, because the index of
        // each style depends on whether card one is present.
        String bgUrl = cardBean.getShareImgUrl();
        // Only card one uses its own image as background, and every other card uses the share image.
        if (TAG_CARD_ONE.equals(columnBean.get(position).getName())) {
            bgUrl = cardBean.getShareOneImageUrl();
        }
        // Set before the load starts, so callbacks from earlier loads compare against the new
        // address.
        mBgUrl = bgUrl;
        showBlurBackground(bgUrl);

        mImage.setVisibility(View.VISIBLE);
        mViewShade.setVisibility(View.GONE);
    }

    /**
     * Maps each position in columnList to a card fragment, built on first request and cached by
     * position.
     */
    public class ShareCardFragmentAdapter extends FragmentPagerAdapter {
        private List<ColumnBean> columnList = new ArrayList<>();
        /**
         * Cache of built fragments keyed by position; getShareView relies on it to reach the same
         * instance the pager shows.
         */
        private SparseArray<Fragment> fragmentList = new SparseArray<>();

        public ShareCardFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A null list is ignored. A new list clears the cache, because cached fragments were keyed
         * to positions in the old list.
         */
        public void setContentList(List<ColumnBean> list) {
            if (list == null) {
                return;
            }
            columnList = list;
            fragmentList.clear();
        }

        @Override
        public Fragment getItem(int position) {

            // Null for an empty list or a name matching no card style.
            if ((columnList == null) || columnList.isEmpty()) {
                return null;
            } else if (TAG_CARD_ONE.equals(columnList.get(position).getName())) {
                Fragment fragment = fragmentList.get(position);
                if (fragment == null) {
                    fragment = new NewCardOneFragment();
                    ((NewCardOneFragment) fragment).setContent(cardBean);
                    fragmentList.put(position, fragment);
                }
                return fragment;
            } else if (TAG_CARD_TWO.equals(columnList.get(position).getName())) {
                Fragment fragment = fragmentList.get(position);
                if (fragment == null) {
                    fragment = new NewCardTwoFragment();
                    ((NewCardTwoFragment) fragment).setContent(cardBean);
                    fragmentList.put(position, fragment);
                }
                return fragment;
            } else if (TAG_CARD_THREE.equals(columnList.get(position).getName())) {
                Fragment fragment = fragmentList.get(position);
                if (fragment == null) {
                    fragment = new NewCardThreeFragment();
                    ((NewCardThreeFragment) fragment).setContent(cardBean);
                    fragmentList.put(position, fragment);
                }
                return fragment;
            } else if (TAG_CARD_FOUR.equals(columnList.get(position).getName())) {
                Fragment fragment = fragmentList.get(position);
                if (fragment == null) {
                    fragment = new NewCardFourFragment();
                    ((NewCardFourFragment) fragment).setContent(cardBean);
                    fragmentList.put(position, fragment);
                }
                return fragment;
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            if (columnList == null) {
                return 0;
            }

            return columnList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (columnList == null) {
                return null;
            }

            // The title is the card style name, the same string used as the type key.
            return columnList.get(position).getName();
        }
    }
}
