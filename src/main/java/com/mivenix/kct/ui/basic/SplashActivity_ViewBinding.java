/*
 * Binds SplashActivity's view fields to the views with matching ids through butterknife's Utils,
 * and unbind clears them again. The binding holds its target until unbind, which can run only
 * once.
 */
package com.mivenix.kct.ui.basic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.mivenix.kct.R;
import com.tj.tjplayer.video.ad.AdVideoPlayer;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and uses
    // the field description in the message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.daojishiLl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiLl'", LinearLayout.class);
    target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", TextView.class);
    target.staticConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'staticConvenientBanner'", ConvenientBanner.class);
    target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
    target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", LinearLayout.class);
    target.adVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideoPlayer'", AdVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    target.progressBar = null;
    target.daojishiLl = null;
    target.daojishiMiaoshu = null;
    target.staticConvenientBanner = null;
    target.dynamicConvenientBanner = null;
    target.llCoverLayout = null;
    target.adVideoPlayer = null;
  }
}
