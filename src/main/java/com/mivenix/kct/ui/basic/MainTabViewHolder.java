/*
 * Binds one bottom-tab view to a MainTabBean and redraws it for the checked and unchecked states.
 * setMainTabBean sets the text and draws the unchecked look. setChecked then switches state only
 * when the value changes, so repeated calls do nothing. The checked look picks a remote image or a
 * local icon, then either plays a Lottie animation or scales the icon up. The unchecked look hides
 * the animation and shows the icon again. Glide loads remote images only while the view's context
 * is a live Activity.
 */
package com.mivenix.kct.ui.basic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivenix.kct.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;

public class MainTabViewHolder {

  private final View tabView;
  private final JImageView tabImageView;
  private final JTextView tabTextView;
  private final LottieAnimationView lottieAnimationView;
  private final AnimatorSet animatorSet;

  private MainTabBean mainTabBean;

  private boolean isChecked;

  public MainTabViewHolder(View tabView) {
    this.tabView = tabView;
    tabTextView = tabView.findViewById(R.id.main_tab_title);
    tabImageView = tabView.findViewById(R.id.main_tab_icon);
    lottieAnimationView = tabView.findViewById(R.id.main_tab_animation_view);
    // The animator is built once against the icon view and reused on every check.
    animatorSet = getAnimatorSet(tabImageView);
  }

  public Context getContext() {
    return tabView.getContext();
  }

  public void setMainTabBean(MainTabBean mainTabBean) {
    // An equal bean is ignored, so a redraw happens only when the bean changes. The argument must
    // be non-null because equals is called on it.
    if (mainTabBean.equals(this.mainTabBean)) {
      return;
    }
    this.mainTabBean = mainTabBean;
    tabTextView.setText(mainTabBean.getText());
    // Resetting to unchecked keeps a following setChecked(true) from being skipped by the equality
    // check in setChecked.
    isChecked = false;
    invalidateUnchecked();
  }

  /**
   * Grows the icon from half size to full size on both axes at once over 500 ms.
   */
  private static AnimatorSet getAnimatorSet(JImageView tabImageView) {
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(tabImageView, "scaleX", 0.5f,
        1.0f);
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(tabImageView, "scaleY", 0.5f,
        1.0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(500);
    animatorSet.play(scaleX).with(scaleY);
    return animatorSet;
  }

  public void setChecked(boolean isChecked) {
    if (this.isChecked == isChecked) {
      return;
    }
    this.isChecked = isChecked;
    if (isChecked) {
      invalidateChecked();
    } else {
      invalidateUnchecked();
    }
  }

  public void updateTabText(boolean isChecked, boolean unCheckIsWhite) {
    int textColor = mainTabBean.getTextColour();
    int checkTextColor = mainTabBean.getTextCheckColour();
    // When unCheckIsWhite is true, the checked-state color becomes white; the unchecked color
    // stays the bean's own.
    if(unCheckIsWhite){
      checkTextColor = Color.WHITE;
    }
    tabTextView.setTextColor(isChecked ? checkTextColor : textColor);
  }

  private void invalidateChecked() {
    tabTextView.setTextColor(mainTabBean.getTextCheckColour());
    String selectUrl = mainTabBean.getCheckedPicUrl();
    // An empty checked-picture URL falls back to the bean's local select icon resource.
    if (StringUtil.isEmpty(selectUrl)) {
      int selectIcon = mainTabBean.getSelectIcon();
      tabImageView.setImageResource(selectIcon);
    } else {
      loadUrl(tabImageView, selectUrl);
    }
    String lottieUrl = mainTabBean.getLottieUrl();
    if (TextUtils.isEmpty(lottieUrl)) {
      lottieAnimationView.setVisibility(View.GONE);
      tabImageView.setVisibility(View.VISIBLE);
      // Not starting while the animation runs keeps a quick re-check from restarting the scale
      // partway through.
      if (animatorSet != null && !animatorSet.isRunning()) {
        animatorSet.start();
      }
    } else {
      lottieAnimationView.setVisibility(View.VISIBLE);
      tabImageView.setVisibility(View.GONE);
      // http or https values are fetched from the network; any other value is passed to
      // setAnimation as an asset name.
      if (URLUtil.isNetworkUrl(lottieUrl)) {
        lottieAnimationView.setAnimationFromUrl(lottieUrl);
      } else {
        lottieAnimationView.setAnimation(lottieUrl);
      }
      lottieAnimationView.playAnimation();
    }
  }

  private void invalidateUnchecked() {
    tabTextView.setTextColor(mainTabBean.getTextColour());
    String unSelectUrl = mainTabBean.getUncheckPicUrl();
    if (TextUtils.isEmpty(unSelectUrl)) {
      int unSelectIcon = mainTabBean.getUnSelectIcon();
      tabImageView.setImageResource(unSelectIcon);
    } else {
      loadUrl(tabImageView, unSelectUrl);
    }
    // Shows the icon again after a Lottie checked state hid it.
    tabImageView.setVisibility(View.VISIBLE);
    lottieAnimationView.setVisibility(View.GONE);
  }

  private static void loadUrl(ImageView image, String url) {
    if(image == null){
      return;
    }
    Context context = image.getContext();
    // If the context is not a live Activity, nothing is loaded and the view keeps whatever image
    // it already had.
    if (!canGlide(context)) {
      return;
    }
    Glide.with(context).load(url)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(image);
  }

  private static boolean canGlide(Context context) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      return !activity.isFinishing() && !activity.isDestroyed();
    }
    return false;
  }
}
