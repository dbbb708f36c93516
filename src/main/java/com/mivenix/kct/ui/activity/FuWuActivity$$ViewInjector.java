/*
 * Binds the four views of FuWuActivity's layout to its fields. inject looks up each id in source
 * through the finder, which fails with the quoted field name if the view is missing, and casts the
 * view to the field's type. The title field is read from the zhangbao_title id. reset sets the
 * same fields back to null.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.widgets.FuWuBrowserLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class FuWuActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FuWuActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    target.top_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zhangbao_title, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'mBrowserLayout'");
    target.mBrowserLayout = (FuWuBrowserLayout) view;
    view = finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.top_menu = (ImageView) view;
  }

  public static void reset(FuWuActivity target) {
    target.top_back = null;
    target.top_title = null;
    target.mBrowserLayout = null;
    target.top_menu = null;
  }
}
