/*
 * Shows a share card for one piece of content in a ViewPager with three style pages, a row of
 * indicator dots and a background that changes with the selected page. initEventAndData reads the
 * card bean, the related title list and the start index from the Intent, binds the views and
 * builds the pager only when a bean arrived. Each of the five share buttons first records a share
 * through ShareHandler. It then draws the current page's share view into a bitmap and either saves
 * it to the album or passes it to DialogShare for one platform. onActivityResult forwards platform
 * replies to that dialog once it exists.
 */
package com.tj.tjshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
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
import com.tj.tjshare.fragment.CardOneFragment;
import com.tj.tjshare.fragment.NewCardFourFragment;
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

public class NewShareCardActivity1 extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar mWrapToolbar;
    private RelativeLayout mRlShare;
    private ViewPager mViewPager;
    /**
     * Optional titles from INTENT_KEY_TITLE_LIST; getItem hands them only to a style-one page, and
     * only when the list is non-empty.
     */
    private ArrayList<String> mRelatedTitleList;
    /**
     * Position of the selected page and of the enabled dot. It starts from INTENT_KEY_INDEX and is
     * then kept by onPageSelected, so it must lie in 0..2 because loadColumnData builds three
     * pages and three dots.
     */
    private int mCurrentIndex = 0;
    /**
     * Holds the indicator dots, added by loadColumnData in page order, so child i belongs to page
     * i.
     */
    private LinearLayout mMainLinear;
    private ImageView mImage;
    private View mViewShade;
    private JTextView tvTips2;
    private WrapToolbar wrapToolbar;
    private LinearLayout mLlShareVx;
    private LinearLayout mLlSharePyq;
    private LinearLayout mLlShareQq;
    private LinearLayout mLlShareWb;
    private LinearLayout mLlShareSave;

    /**
     * Page positions of styles two, three and four, in the order loadColumnData adds them.
     */
    public static final int INDEX_TWO = 0;
    public static final int INDEX_THREE = 1;
    public static final int INDEX_FOUR = 2;
    public static final String INTENT_KEY_BEAN = "bean";
    public static final String INTENT_KEY_TITLE_LIST = "title_list";
    public static final String INTENT_KEY_INDEX = "index";

    private static final String TAG = "NewShareCardActivity1";
    /**
     * Created on the first share click and reused afterwards, so the platform list given to its
     * constructor comes from that first click; later platforms are chosen through
     * shareFromPlatform.
     */
    private DialogShare dialogShare;//分享页面

    private ShareCardBean cardBean;
    /**
     * Stays null until initAllSearchFragment runs, which happens only with a non-null cardBean;
     * getShareView reads it.
     */
    private ShareCardFragmentAdapter columnAdpater;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_share_card_layout1;
    }

    @Override
    protected void initEventAndData() {
        // Supplies the content type and id for share records, plus the title, text and image URL
        // for the cards; without it no pages are built and onClick ignores every button.
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        mRelatedTitleList = (ArrayList<String>) getIntent().getSerializableExtra(INTENT_KEY_TITLE_LIST);
        mCurrentIndex = getIntent().getIntExtra(INTENT_KEY_INDEX, 0);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // Same view as wrapToolbar, looked up a second time.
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

        // All five buttons go to onClick, which tells them apart by view id.
        mLlShareVx.setOnClickListener(this);
        mLlSharePyq.setOnClickListener(this);
        mLlShareQq.setOnClickListener(this);
        mLlShareWb.setOnClickListener(this);
        mLlShareSave.setOnClickListener(this);
        if (cardBean != null) {
            initAllSearchFragment();
        }
    }

    //获取分享的view
    private View getShareView() {
        // 获取当前的View，指定的fragment的view
        View view = mRlShare;
        // getItem returns the cached instance for a position already built, so this is the page on
        // screen rather than a new, unattached fragment; an unmatched item leaves mRlShare as the
        // view to draw.
        Fragment item = columnAdpater.getItem(mViewPager.getCurrentItem());
        if (item instanceof CardOneFragment) {
            view = ((CardOneFragment) item).getShareView();
        } else if (item instanceof NewCardTwoFragment) {
            view = ((NewCardTwoFragment) item).getShareView();
        } else if (item instanceof NewCardThreeFragment) {
            view = ((NewCardThreeFragment) item).getShareView();
        } else if (item instanceof NewCardFourFragment) {
            view = ((NewCardFourFragment) item).getShareView();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every branch below needs the bean for its share record and the adapter that exists only
        // with it.
        if (cardBean == null) {
            return;
        }
        // The checks are separate ifs, but a view has one id, so at most one branch runs per
        // click.
        if (v.getId() == R.id.ll_share_save) {//保存到相册
            // The share record is sent before the image is saved, and its outcome is not awaited.
            Share share = Share.shareByOther(cardBean.getContentType(), cardBean.getContentId());
            addShareCount(share);
            // The name holds only the day, as "jmNews" plus eight digits of year, month and day,
            // so saves on the same day get the same base name.
            String imageName = createImagName();
            // The current page is saved as JPEG; the toast with the path shows only when a file
            // comes back.
            File saveImg = ImageUtils.save2Album(getBitmap(getShareView()), imageName, Bitmap.CompressFormat.JPEG);
            if (saveImg != null) {
                ToastUtils.showLongToast("图片已保存至" + saveImg.getAbsolutePath());
            }
        }
        if (v.getId() == R.id.ll_share_vx) {//微信
            Share share = Share.shareByWechat(cardBean.getContentType(), cardBean.getContentId());
            // The record is sent before the dialog starts, so it is counted even when the share
            // later fails or is cancelled.
            addShareCount(share);

            showShareDialog(ShareEnum.WECHAT);
        }
        if (v.getId() == R.id.ll_share_pyq) {//朋友圈
            Share share = Share.shareByCircle(cardBean.getContentType(), cardBean.getContentId());
            addShareCount(share);
            showShareDialog(ShareEnum.WECHAT_CIRCLE);
        }
        if (v.getId() == R.id.ll_share_qq) {//qq
            Share share = Share.shareByQQ(cardBean.getContentType(), cardBean.getContentId());
            addShareCount(share);
            showShareDialog(ShareEnum.QQ);
        }
        if (v.getId() == R.id.ll_share_wb) {//微博
            Share share = Share.shareByWeiBo(cardBean.getContentType(), cardBean.getContentId());
            addShareCount(share);
            showShareDialog(ShareEnum.SINA);
        }
    }

    /**
     * 增加分享记录
     */
    private void addShareCount(Share share) {
        // The callback ignores errorCode, so a failed record never blocks the share that follows.
        ShareHandler.addShareDataByContent(share, new ShareHandler.OnShareStateCallback() {
            @Override
            public void onShareComplete(int errorCode) {

            }
        });
    }

    private String createImagName() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return "jmNews" + sdf.format(new Date());
    }

    /**
     * 获取指定view的Bitmap
     */
    private Bitmap getBitmap(View view) {
        // Measured sizes are zero until the view has gone through layout, and Bitmap.createBitmap
        // throws IllegalArgumentException for a zero width or height, so the view must already be
        // laid out.
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + height);
        // ARGB_8888 takes four bytes per pixel; a 1080 x 1920 view needs 1080 * 1920 * 4 =
        // 8,294,400 bytes, about 8 MB per capture.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children at the bitmap's origin, whether or not the view
        // is currently on screen.
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    /**
     * 展示分享弹框
     */
    private void showShareDialog(ShareEnum shareEnum) {
        // Built once; the callbacks below stay attached to every later share through this dialog.
        if (null == dialogShare) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            // The list holds only the platform clicked first, for example just WECHAT after a
            // WeChat click.
            if (shareEnum == ShareEnum.WECHAT) {
                shareEnumList.add(ShareEnum.WECHAT);
            } else if (shareEnum == ShareEnum.WECHAT_CIRCLE) {
                shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            } else if (shareEnum == ShareEnum.QQ) {
                shareEnumList.add(ShareEnum.QQ);
            } else if (shareEnum == ShareEnum.SINA) {
                shareEnumList.add(ShareEnum.SINA);
            }

            dialogShare = new DialogShare(NewShareCardActivity1.this, shareEnumList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastUtils.showToast("分享成功");
                    // On success the base module's ShareHandler is also called, with two zeros and
                    // the card's share title.
                    com.tj.tjbase.function.handler.ShareHandler.loadAddScoreByShareContent(0, 0,
                            cardBean.getShareTitle());
                }

                @Override
                public void shareFailed() {
                    // Failure and cancel only show a toast; no record is undone.
                    ToastUtils.showToast("分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastUtils.showToast("分享取消");
                }
            });
        }

        // A new bitmap is drawn on each call, so the share always shows the page selected at click
        // time.
        Bitmap shareBmp = getBitmap(getShareView());

        setEnableAdvertisement(false);
        // Title, text and bitmap go to the dialog before the platform call below uses them.
        dialogShare.notShowDialog(cardBean.getShareTitle(), cardBean.getShareContent(), shareBmp);
        // Maps the app's ShareEnum to the SHARE_MEDIA value the dialog's platform call expects;
        // any other value starts no share.
        if (shareEnum == ShareEnum.WECHAT) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.WEIXIN);
        } else if (shareEnum == ShareEnum.WECHAT_CIRCLE) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (shareEnum == ShareEnum.QQ) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.QQ);
        } else if (shareEnum == ShareEnum.SINA) {
            dialogShare.shareFromPlatform(SHARE_MEDIA.SINA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Before the first share there is no dialog, and the result is simply passed up to the
        // base class.
        if (null != dialogShare) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    public void initAllSearchFragment() {
        // Pages the system restores after a recreation carry no card: they go, so that the pager
        // shows the pages getItem builds, which getShareView draws.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == mViewPager.getId()) {
                restored.remove(fragment);
            }
        }
        restored.commitNow();
        // The adapter is created only after the stale pages are gone, so it starts with an empty
        // cache.
        columnAdpater = new ShareCardFragmentAdapter(getSupportFragmentManager());
        loadColumnData();
        mViewPager.setAdapter(columnAdpater);
        // A limit of 4 exceeds the three pages, so every page stays created and laid out, and
        // getShareView can draw any of them.
        mViewPager.setOffscreenPageLimit(4);
        columnAdpater.notifyDataSetChanged();
        //传入的要显示的fragment的下标
        mViewPager.setCurrentItem(mCurrentIndex);

        // The starting dot is enabled here; later changes go through onPageSelected.
        mMainLinear.getChildAt(mCurrentIndex).setEnabled(true);
    }

    private void loadColumnData() {
        // The order of this list is the page order, and each name picks both the fragment type in
        // getItem and the background in updateUI.
        final List<ColumnBean> columnList = new ArrayList<>();
        ColumnBean twoBean = new ColumnBean();
        twoBean.setName("卡片样式二");
        columnList.add(twoBean);
        ColumnBean threeBean = new ColumnBean();
        threeBean.setName("卡片样式三");
        columnList.add(threeBean);
        ColumnBean fourBean = new ColumnBean();
        fourBean.setName("卡片样式四");
        columnList.add(fourBean);
        // setContentList also clears the adapter's fragment cache, so pages are rebuilt from this
        // list.
        columnAdpater.setContentList(columnList);


        // One dot per page, each 30 x 30 pixels with a 30-pixel gap before all but the first;
        // three dots span 3 * 30 + 2 * 30 = 150 pixels.
        for (ColumnBean bean : columnList) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.background);// 圆点按钮
            // Disabled means not selected; only the dot of the current page is enabled at any
            // time.
            view.setEnabled(false);// 默认圆点按钮不选中
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 30);
            // Compares by reference, which works because each bean object is added to the list
            // once.
            if (bean != columnList.get(0)) {
                //动态的设置圆点之间的margin的 位移
                params.leftMargin = 30;
            }
            view.setElevation(10);
            mMainLinear.addView(view, params);

        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The old dot is switched off before mCurrentIndex moves, because afterwards the
                // previous position is no longer known.
                mMainLinear.getChildAt(mCurrentIndex).setEnabled(false);
                mMainLinear.getChildAt(i).setEnabled(true);
                mCurrentIndex = i;
                updateUI(columnList, mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Sets the background for the starting page, since the listener only runs after a later
        // page change.
        updateUI(columnList, mCurrentIndex);
    }

    private void updateUI(final List<ColumnBean> columnList, int currentIndex) {
        // Style two gets a blurred image with a shade and white tips text, style three a fixed
        // card_bg image, and any other name hides the image and shade.
        String name = columnList.get(currentIndex).getName();
        if (name.equals("卡片样式二")) {
            mImage.setVisibility(View.VISIBLE);
            mViewShade.setVisibility(View.VISIBLE);
            tvTips2.setTextColor(getResources().getColor(R.color.white));
            String imgUrl = cardBean.getShareImgUrl();
            // With no URL the bundled default_long image is blurred at once, with radius 25 and
            // the bitmap scaled down by a factor of 8 before blurring.
            if (StringUtil.isEmpty(imgUrl)) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_long);
                Blurry.with(mContext)
                        .radius(25)
                        .sampling(8)
                        .from(bitmap)
                        .into(mImage);
            } else {
                // Glide loads asynchronously, so the result may arrive after the user has swiped
                // to another page.
                Glide.with(mContext)
                        .asBitmap()
                        .load(imgUrl)
                        .error(R.drawable.default_long)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                // mCurrentIndex is read when the image arrives, so a late download
                                // for style two cannot cover the style three or four background.
                                if (!columnList.get(mCurrentIndex).getName().equals("卡片样式二")) {
                                    return;
                                }
                                Blurry.with(mContext)
                                        .radius(25)
                                        .sampling(8)
                                        .from(resource)
                                        .into(mImage);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // A failed download blurs default_long through the same path,
                                // including the page check above.
                                onResourceReady(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.default_long), null);
                            }
                        });
            }
        } else if (name.equals("卡片样式三")) {
            mImage.setVisibility(View.VISIBLE);
            mViewShade.setVisibility(View.GONE);
            // card_bg replaces whatever blurred image style two left in the view.
            mImage.setImageResource(R.drawable.card_bg);
            tvTips2.setTextColor(getResources().getColor(R.color.base_title_color));
        } else {
            tvTips2.setTextColor(getResources().getColor(R.color.base_title_color));
            mImage.setVisibility(View.GONE);
            mViewShade.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps each built page in a SparseArray by position, so getItem returns one instance per
     * position and getShareView draws the page the pager shows.
     */
    public class ShareCardFragmentAdapter extends FragmentPagerAdapter {
        private List<ColumnBean> columnList = new ArrayList<>();
        private SparseArray<Fragment> fragmentList = new SparseArray<>();

        public ShareCardFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * A null list is ignored and keeps the old pages; a new list drops every cached fragment.
         */
        public void setContentList(List<ColumnBean> list) {
            if (list == null) {
                return;
            }
            this.columnList = list;
            fragmentList.clear();
        }

        @Override
        public Fragment getItem(int position) {
            // An empty list or an unknown name gives null instead of a page.
            if (columnList != null && columnList.size() > 0) {
                if (columnList.get(position).getName().equals("卡片样式一")) {
                    Fragment fragment = fragmentList.get(position);
                    if (fragment == null) {
                        CardOneFragment cardOneFragment = new CardOneFragment();
                        fragment = cardOneFragment;
                        cardOneFragment.setContent(cardBean);
                        // Related titles are set only on style-one pages and only when at least
                        // one title exists.
                        if (null != mRelatedTitleList && mRelatedTitleList.size() > 0) {
                            cardOneFragment.setRelatedTitleList(mRelatedTitleList);
                        }
                        fragmentList.put(position, fragment);
                    }
                    return fragment;
                } else if (columnList.get(position).getName().equals("卡片样式二")) {
                    Fragment fragment = fragmentList.get(position);
                    if (fragment == null) {
                        NewCardTwoFragment cardTwoFragment = new NewCardTwoFragment();
                        fragment = cardTwoFragment;
                        cardTwoFragment.setContent(cardBean);
                        fragmentList.put(position, fragment);
                    }
                    return fragment;
                } else if (columnList.get(position).getName().equals("卡片样式三")) {
                    Fragment fragment = fragmentList.get(position);
                    if (fragment == null) {
                        NewCardThreeFragment cardThreeFragment = new NewCardThreeFragment();
                        fragment = cardThreeFragment;
                        cardThreeFragment.setContent(cardBean);
                        fragmentList.put(position, fragment);
                    }
                    return fragment;
                } else if (columnList.get(position).getName().equals("卡片样式四")) {
                    Fragment fragment = fragmentList.get(position);
                    if (fragment == null) {
                        NewCardFourFragment cardFourFragment = new NewCardFourFragment();
                        fragment = cardFourFragment;
                        cardFourFragment.setContent(cardBean);
                        fragmentList.put(position, fragment);
                    }
                    return fragment;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            // Reports 0 while there is no list, so the pager builds no pages.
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
            // The page title is the style name stored in the bean.
            return columnList.get(position).getName();
        }
    }
}
