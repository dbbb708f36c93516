/*
 * Fills two view fields of a CoprightActivity from a view source in inject, and reset clears both
 * afterward.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class CoprightActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CoprightActivity target, Object source) {
    View view;
    // The quoted field text is only used in ButterKnife's error when a required view id is absent.
    view = finder.findRequiredView(source, R.id.about_content, "field 'aboutContent'");
    target.aboutContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'topback'");
    target.topback = (ImageButton) view;
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  public static void reset(CoprightActivity target) {
    target.aboutContent = null;
    target.topback = null;
  }
}
