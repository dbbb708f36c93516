/*
 * Image viewer screen. initViewsAndEvents turns the intent extras into a list of image addresses,
 * and showImagesGallery feeds that list to a HackyViewPager through ImagesGalleryPagerAdapter. A
 * 1-based "n/total" counter stays in step with the selected page. Taps arrive through the event
 * bus rather than through view listeners, and onEventComming alternates between animateHide and
 * animateShow, which slide the inherited toolbar up and the bottom container down off screen and
 * back. Both animations share the two AnimatorSet fields so each can cancel the other.
 */
package com.mivenix.kct.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.NewsImageGalleryPresenter;
import com.mivenix.kct.ui.activity.base.BaseActivity;
import com.mivenix.kct.ui.adpter.ImagesGalleryPagerAdapter;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.widgets.HackyViewPager;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen gallery fed by the intent extras "images" (separated by semicolons), "title" and
 * "descript". EVENT_NEWS_IMAGE_ON_TAP toggles the toolbar and the bottom info bar.
 */
public class ImagesGalleryActivity extends BaseActivity {

    @InjectView(R.id.news_image_gallery_bottom_container)
    LinearLayout mBottomContainer;

    @InjectView(R.id.news_image_gallery_indicator)
    TextView mIndicator;

    @InjectView(R.id.news_image_gallery_pager)
    HackyViewPager mHackyViewPager;

    @InjectView(R.id.news_image_gallery_description)
    TextView mDescription;
    /**
     * False while the toolbar and bottom bar are on screen; the bars start out visible.
     */
    private boolean isInfoHidden = false;
    private NewsImageGalleryPresenter mNewsImageGalleryPresenter = null;
    /**
     * Each set is rebuilt on every animation and kept in a field so the opposite animation can
     * cancel it mid-run.
     */
    AnimatorSet mHideAnimatorSet;
    AnimatorSet mShowAnimatorSet;

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_image_gallery;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Event codes other than the tap event are ignored.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case Constants.EVENT_NEWS_IMAGE_ON_TAP:
                // Each EVENT_NEWS_IMAGE_ON_TAP event flips the bars. The flag is flipped after the animation starts,
                // so it always holds the state being moved to.
                if (isInfoHidden)
                    animateShow();
                else
                    animateHide();
                isInfoHidden = !isInfoHidden;
                break;
        }
    }

    private void animateShow() {

        // A hide that is still running is cancelled, so the bars reverse from wherever they are
        // now.
        if (mHideAnimatorSet != null && mHideAnimatorSet.isRunning()) {
            mHideAnimatorSet.cancel();
        }

        // A show that is already running is left alone instead of being restarted.
        if (mShowAnimatorSet != null && mShowAnimatorSet.isRunning())
            return;

        mShowAnimatorSet = new AnimatorSet();
        // Each bar starts from its current translation, not from the fully hidden position, so a
        // cancelled hide continues without a jump; the end value 0 puts each bar back at its
        // layout position.
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(mToolbar, "translationY", ViewHelper.getTranslationY(mToolbar), 0);
        ObjectAnimator footerAnimator = ObjectAnimator.ofFloat(mBottomContainer, "translationY", ViewHelper.getTranslationY(mBottomContainer), 0);
        mShowAnimatorSet.setDuration(500);
        mShowAnimatorSet.playTogether(headerAnimator, footerAnimator);
        mShowAnimatorSet.start();
    }

    private void animateHide() {
        if (mShowAnimatorSet != null && mShowAnimatorSet.isRunning()) {
            mShowAnimatorSet.cancel();
        }

        if (mHideAnimatorSet != null && mHideAnimatorSet.isRunning())
            return;

        mHideAnimatorSet = new AnimatorSet();
        // The toolbar moves up by its own height and the bottom bar moves down by its own height,
        // e.g. a 56-pixel toolbar ends at translationY -56.
        ObjectAnimator headerAnimator = ObjectAnimator.ofFloat(mToolbar, "translationY", ViewHelper.getTranslationY(mToolbar), -mToolbar.getHeight());
        ObjectAnimator footerAnimator = ObjectAnimator.ofFloat(mBottomContainer, "translationY", ViewHelper.getTranslationY(mBottomContainer), mBottomContainer.getHeight());
        mHideAnimatorSet.setDuration(500);
        mHideAnimatorSet.playTogether(headerAnimator, footerAnimator);
        mHideAnimatorSet.start();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        String images = getIntent().getStringExtra("images");
        String title = getIntent().getStringExtra("title");
        String descript = getIntent().getStringExtra("descript");

        // When the images extra is missing or empty, nothing is shown at all, not even the empty
        // state.
        if (!TextUtils.isEmpty(images)) {
            // String.split drops trailing empty pieces, so "a;b;" gives two entries and ";" gives
            // none, which leads to the empty state in showImagesGallery; an empty piece between
            // separators, as in "a;;b", is kept.
            String[] imagessplit = images.split(";");
            List<String> gallerydata = new ArrayList<>();
            for (int i = 0; imagessplit != null && i < imagessplit.length; i++) {
                gallerydata.add(imagessplit[i]);
            }
            showImagesGallery(gallerydata, title, descript);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    /**
     * show images gallery
     */
    private void showImagesGallery(final List<String> galleryData, String title, String desc) {
        if (galleryData != null && galleryData.size() > 0) {
            // The limit keeps every page alive once it is created, e.g. 5 images keep 5 pages, so
            // swiping back does not rebuild them.
            mHackyViewPager.setOffscreenPageLimit(galleryData.size());
            mHackyViewPager.setAdapter(new ImagesGalleryPagerAdapter(getSupportFragmentManager(), galleryData));
            mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position is 0-based, so selecting position 2 of 5 images shows "3/5".
                    mIndicator.setText((new StringBuilder(String.valueOf(position + 1))).append("/").append(galleryData.size()).toString());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // A blank description or title leaves the layout's text and the current title as they
            // are.
            if (!CommonUtils.isEmpty(desc)) {
                mDescription.setText(desc);
            }
            if (!CommonUtils.isEmpty(title)) {
                setTitle(title);
            }
            // onPageSelected is not called for the initial page, so the counter is set here.
            mIndicator.setText("1/" + galleryData.size());
        } else {
            // The empty view's click listener does nothing, so tapping it does not retry.
            toggleShowEmpty(true, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }
}
