/*
 * Binds FuWuFragment's title text, menu and back icons, and web view to its fields by resource id,
 * and clears those fields again.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

public class FuWuFragment$$ViewInjector {
  /**
   * Each lookup is a required one, so a layout missing any of these four ids fails here; the
   * quoted string names the field for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.FuWuFragment target, Object source) {
    View view;
    target.top_title = (TextView) finder.findRequiredView(source, R.id.zhangbao_title, "field 'top_title'");
    target.top_menu = (ImageView) finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.top_back = (ImageView) finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    view = finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'mBrowserLayout'");
    target.mBrowserLayout = (NewsWebView) view;
  }

  /**
   * Nulls exactly the four fields inject sets, so the fragment stops holding these views; they are
   * usable only between inject and reset.
   */
  public static void reset(com.mivenix.kct.ui.fragment.FuWuFragment target) {
    target.top_title = null;
    target.top_menu = null;
    target.top_back = null;
    target.mBrowserLayout = null;
  }
}
