/*
 * Binds ZhangBaoActivity's five views to its fields. inject looks up each id in source through the
 * finder, failing with the quoted field name if a view is absent, and casts the view to the
 * field's type. The title field comes from zhangbao_title and the browser from
 * common_web_browser_layout. reset nulls every field so the activity drops its view references.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.widgets.ZhangbaoBrowserLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ZhangBaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZhangBaoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    target.top_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zhangbao_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_date, "field 'top_date'");
    target.top_date = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'mBrowserLayout'");
    target.mBrowserLayout = (ZhangbaoBrowserLayout) view;
    view = finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.top_menu = (ImageView) view;
  }

  public static void reset(ZhangBaoActivity target) {
    target.top_back = null;
    target.top_title = null;
    target.top_date = null;
    target.mBrowserLayout = null;
    target.top_menu = null;
  }
}
