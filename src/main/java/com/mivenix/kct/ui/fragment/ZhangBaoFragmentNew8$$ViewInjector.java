/*
 * Binds the five annotated views of ZhangBaoFragmentNew8 by resource id, and clears them again.
 * inject looks up each view through the Finder, which fails with the quoted field description when
 * a view is missing. reset sets the same fields back to null so the fragment stops holding the
 * views.
 */
package com.mivenix.kct.ui.fragment;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class ZhangBaoFragmentNew8$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.ZhangBaoFragmentNew8 target, Object source) {
    target.toptop = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.toptop_zhangbao, "field 'toptop'");
    target.mBrowserLayout = (com.mivenix.kct.widgets.NewsWebView) finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'mBrowserLayout'");
    target.pg1 = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
    target.top_refresh = (android.widget.ImageView) finder.findRequiredView(source, R.id.top_refresh, "field 'top_refresh'");
    target.layout_share = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_share, "field 'layout_share'");
  }

  public static void reset(com.mivenix.kct.ui.fragment.ZhangBaoFragmentNew8 target) {
    target.toptop = null;
    target.mBrowserLayout = null;
    target.pg1 = null;
    target.top_refresh = null;
    target.layout_share = null;
  }
}
