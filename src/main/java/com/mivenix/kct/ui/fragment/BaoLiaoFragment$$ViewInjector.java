/*
 * Binds the six views of the two-tab container screen into the package-private fields of a
 * BaoLiaoFragment. Each view is looked up by id in source through the ButterKnife finder and cast
 * to its field's type. inject needs a source that holds all six ids, and reset clears the same
 * fields.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.widgets.XViewPager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class BaoLiaoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaoLiaoFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the field
    // is not left null.
    view = finder.findRequiredView(source, R.id.topback, "field 'topback'");
    target.topback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bao_liao_fabu, "field 'blfabu'");
    target.blfabu = (TextView) view;
    view = finder.findRequiredView(source, R.id.baoliaolist_container, "field 'mViewPager'");
    target.mViewPager = (XViewPager) view;
    view = finder.findRequiredView(source, R.id.tabselect, "field 'tabselect'");
    target.tabselect = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb0, "field 'rb0'");
    target.rb0 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = (RadioButton) view;
  }
  public static void reset(BaoLiaoFragment target) {
    target.topback = null;
    target.blfabu = null;
    target.mViewPager = null;
    target.tabselect = null;
    target.rb0 = null;
    target.rb1 = null;
  }
}
