/*
 * Connects SearchActivity's six view fields to the views of its layout: inject looks each one up
 * by resource id in source and casts it to the field's widget type, and reset sets all six back to
 * null.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class SearchActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing one of these ids fails here, and the quoted
   * field description names the missing field, instead of leaving a null field to fail later.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.SearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topback, "field 'topback'");
    target.topback = (ImageView) view;
    view = finder.findRequiredView(source, R.id.search_ll, "field 'search_ll'");
    target.search_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.search_text, "field 'search_text'");
    target.search_text = (EditText) view;
    view = finder.findRequiredView(source, R.id.read_search, "field 'read_search'");
    target.read_search = (ImageView) view;
    view = finder.findRequiredView(source, R.id.keywordsList, "field 'keywordsListView'");
    target.keywordsListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.searchresult_framelayout, "field 'searchresult_framelayout'");
    target.searchresult_framelayout = (FrameLayout) view;
  }

  public static void reset(com.mivenix.kct.ui.activity.SearchActivity target) {
    target.topback = null;
    target.search_ll = null;
    target.search_text = null;
    target.read_search = null;
    target.keywordsListView = null;
    target.searchresult_framelayout = null;
  }
}
