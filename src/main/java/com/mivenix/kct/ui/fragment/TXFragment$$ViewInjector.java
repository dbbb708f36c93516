/*
 * Binds TXFragment's swipe layout and list fields by view id and casts each to its field type;
 * findRequiredView fails if either id is absent, and reset clears both fields again.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class TXFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.TXFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_tuxiu_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_tuxiu_list_view, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
  }

  /**
   * Nulls both fields so the fragment stops holding the views; TXFragment's Volley callbacks
   * null-check mSwipeRefreshLayout for exactly this state.
   */
  public static void reset(com.mivenix.kct.ui.fragment.TXFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
