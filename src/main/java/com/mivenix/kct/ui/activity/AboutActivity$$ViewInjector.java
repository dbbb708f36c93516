/*
 * Binds AboutActivity's four view fields to views found in source by resource id, and reset sets
 * them back to null; each lookup goes through findRequiredView, whose last argument names the
 * field in ButterKnife's error when the view is absent.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

public class AboutActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source)
  {
    target.aboutContent = ((NewsWebView)finder.findRequiredView(source, R.id.about_content, "field 'aboutContent'"));
    target.title_tv = ((TextView)finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'"));
    target.topback = ((ImageButton)finder.findRequiredView(source, R.id.top_back, "field 'topback'"));
    target.hotPhone_tv = ((TextView)finder.findRequiredView(source, R.id.hotPhone_tv, "field 'hotPhone_tv'"));
  }

  /**
   * Nulls every field set by inject, so the activity keeps no view references after reset.
   */
  public static void reset(AboutActivity target)
  {
    target.aboutContent = null;
    target.title_tv = null;
    target.topback = null;
    target.hotPhone_tv = null;
  }
}
