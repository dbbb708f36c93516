/*
 * Binds and releases the browser layout of BLWanFragment: inject finds the required view by id in
 * the source and casts it into the field, and reset clears that field again.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.widgets.HuDongBrowserLayout;

public class BLWanFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.BLWanFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_web_browser_layout, "field 'mBrowserLayout'");
    target.mBrowserLayout = (HuDongBrowserLayout) view;
  }

  public static void reset(com.mivenix.kct.ui.fragment.BLWanFragment target) {
    target.mBrowserLayout = null;
  }
}
