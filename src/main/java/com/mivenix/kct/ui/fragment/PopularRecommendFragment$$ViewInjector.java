/*
 * Binds PopularRecommendFragment's swipe layout and list view by id from the source view;
 * findRequiredView throws if either id is missing. reset sets both fields back to null, so the
 * fragment holds no views from a destroyed layout.
 */
package com.mivenix.kct.ui.fragment;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class PopularRecommendFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PopularRecommendFragment target, Object source) {
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.fragment_live_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.fragment_live_list_list_view, "field 'mListView'");
  }

  public static void reset(PopularRecommendFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
