/*
 * Copies two required views, the swipe-refresh layout and the load-more list, from the source into
 * the fragment's fields by resource id. reset sets both fields back to null so the fragment stops
 * holding them.
 */
package com.mivenix.kct.ui.fragment;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class BaoLiaoReplyListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.BaoLiaoReplyListFragment target, Object source) {
    target.mSwipeRefreshLayout = (com.github.cytetec.library.widgets.XSwipeRefreshLayout) finder.findRequiredView(source, R.id.fragment_baoliao_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (com.mivenix.kct.widgets.LoadMoreListView) finder.findRequiredView(source, R.id.fragment_baoliao_list_list_view, "field 'mListView'");
  }

  public static void reset(com.mivenix.kct.ui.fragment.BaoLiaoReplyListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
