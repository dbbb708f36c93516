/*
 * Binds the four views that ShangXunActivity uses and releases them again. inject looks up each
 * view by resource id in the given source through the ButterKnife finder and casts it to the
 * field's widget type. reset sets the same four fields back to null, so the activity no longer
 * holds references to those views.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class ShangXunActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.ShangXunActivity target, Object source) {
    // findRequiredView fails with the quoted field description when an id is absent, so the layout
    // must contain all four ids.
    View view = finder.findRequiredView(source, R.id.select_shangquan, "field 'select_shangquan'");
    target.select_shangquan = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.topback, "field 'topback'");
    target.topback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.searchresult_framelayout, "field 'searchresult_framelayout'");
    target.searchresult_framelayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.weizhi, "field 'weizhi'");
    target.weizhi = (TextView) view;
  }

  public static void reset(com.mivenix.kct.ui.activity.ShangXunActivity target) {
    target.select_shangquan = null;
    target.topback = null;
    target.searchresult_framelayout = null;
    target.weizhi = null;
  }
}
