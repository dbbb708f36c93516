/*
 * Copies five required views from the source into the fragment's fields: the top spacer, the web
 * view, the progress bar, the divider and the refresh icon. The divider needs no cast because its
 * field is a plain View. reset sets all five fields back to null.
 */
package com.mivenix.kct.ui.fragment;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class BaoliaoFragmentNew8$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.BaoliaoFragmentNew8 target, Object source) {
    target.toptop = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.toptop_zhangbao, "field 'toptop'");
    target.webview = (android.webkit.WebView) finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'webview'");
    target.pg1 = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
    target.nav_divider = finder.findRequiredView(source, R.id.nav_divider, "field 'nav_divider'");
    target.top_refresh = (android.widget.ImageView) finder.findRequiredView(source, R.id.top_refresh, "field 'top_refresh'");
  }

  public static void reset(com.mivenix.kct.ui.fragment.BaoliaoFragmentNew8 target) {
    target.toptop = null;
    target.webview = null;
    target.pg1 = null;
    target.nav_divider = null;
    target.top_refresh = null;
  }
}
