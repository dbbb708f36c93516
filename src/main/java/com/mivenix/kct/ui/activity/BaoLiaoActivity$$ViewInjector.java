/*
 * Binds five views of BaoLiaoActivity's layout, looked up by resource ID through a ButterKnife
 * finder, into the activity's fields, and clears them again.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class BaoLiaoActivity$$ViewInjector {
  /**
   * Looks up each view with findRequiredView, which reports the field name in its error when the
   * ID is missing from the source, and casts the two image and text views; the footer is kept as a
   * plain View.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.BaoLiaoActivity target, Object source) {
    target.topback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'topback'");
    target.toptitle = (TextView) finder.findRequiredView(source, R.id.toptitle, "field 'toptitle'");
    target.baoliao_xuzhi = (TextView) finder.findRequiredView(source, R.id.baoliao_xuzhi, "field 'baoliao_xuzhi'");
    target.baoliao_quanyi = (TextView) finder.findRequiredView(source, R.id.baoliao_quanyi, "field 'baoliao_quanyi'");
    target.baoliao_footer = finder.findRequiredView(source, R.id.baoliao_footer, "field 'baoliao_footer'");
  }

  /**
   * Nulls every field that inject set, so the target stops holding references to its views.
   */
  public static void reset(com.mivenix.kct.ui.activity.BaoLiaoActivity target) {
    target.topback = null;
    target.toptitle = null;
    target.baoliao_xuzhi = null;
    target.baoliao_quanyi = null;
    target.baoliao_footer = null;
  }
}
