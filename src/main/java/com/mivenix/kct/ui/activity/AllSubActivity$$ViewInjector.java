/*
 * Binds the views of an AllSubActivity layout to its fields and clears them again. inject looks up
 * each id through the ButterKnife Finder against the given source, casts the view to the field's
 * type and assigns it. The string passed with each id names the field for the error reported when
 * that view is absent. reset sets the same five fields back to null.
 */
package com.mivenix.kct.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.smartlayout.SmartTabLayout;

public class AllSubActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllSubActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subs_tab_smart, "field 'mSmartTabLayout'");
    target.mSmartTabLayout = (SmartTabLayout) view;
    view = finder.findRequiredView(source, R.id.subs_list_vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'");
    target.loading_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.all_sub_back, "field 'all_sub_back'");
    target.all_sub_back = (ImageView) view;
  }

  public static void reset(AllSubActivity target) {
    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.loading_ll = null;
    target.empty_ll = null;
    target.all_sub_back = null;
  }
}
