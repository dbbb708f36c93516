/*
 * Binds the ten view fields of ZhangBaoFragment to views found by resource id, and clears them
 * again. `inject` must run before the fragment touches any of these fields, and `reset` undoes it.
 * Several field names differ from their ids: `top_date` is bound to `layout_day`, `toptop` to
 * `toptop_zhangbao` and `pg1` to `progressBar1`.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

// Generated code from Butter Knife. Do not modify!
public class ZhangBaoFragment$$ViewInjector {
  /**
   * Looks up each view by id in `source` and casts it to the field's declared type. Every lookup
   * is required: the quoted string names the field in the error raised when a view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.ZhangBaoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zhangbao_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.toptop_zhangbao, "field 'toptop'");
    target.toptop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.top_menu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.top_refresh, "field 'top_refresh'");
    target.top_refresh = (ImageView) view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    target.top_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layout_share'");
    target.layout_share = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_day, "field 'top_date'");
    target.top_date = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.top_day, "field 'top_day'");
    target.top_day = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'mBrowserLayout'");
    target.mBrowserLayout = (NewsWebView) view;
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'pg1'");
    target.pg1 = (ProgressBar) view;
  }

  /**
   * Sets every bound field back to null, so the fragment no longer holds these views once its
   * layout is discarded.
   */
  public static void reset(com.mivenix.kct.ui.fragment.ZhangBaoFragment target) {
    target.top_title = null;
    target.toptop = null;
    target.top_menu = null;
    target.top_refresh = null;
    target.top_back = null;
    target.layout_share = null;
    target.top_date = null;
    target.top_day = null;
    target.mBrowserLayout = null;
    target.pg1 = null;
  }
}
