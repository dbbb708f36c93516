/*
 * Binds three views of SplashActivity's layout to its fields by id, and reset clears them again;
 * inject needs the layout already set on source.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.splash_image, "field 'mSplashImage'");
    target.mSplashImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.skip_btn, "field 'skip_btn'");
    target.skip_btn = (TextView) view;
    view = finder.findRequiredView(source, R.id.splash_time_tv, "field 'splashTimeTv'");
    target.splashTimeTv = (TextView) view;
  }

  public static void reset(SplashActivity target) {
    target.mSplashImage = null;
    target.skip_btn = null;
    target.splashTimeTv = null;
  }
}
