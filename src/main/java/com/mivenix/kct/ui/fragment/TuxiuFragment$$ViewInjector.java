/*
 * Binds and releases the two views of TuxiuFragment: inject finds the list view and the
 * swipe-refresh layout by id in the source and casts each into its field, and reset sets both
 * fields back to null.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class TuxiuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.TuxiuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_tuxiu_list_view, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.fragment_news_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
  }

  public static void reset(com.mivenix.kct.ui.fragment.TuxiuFragment target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
