/*
 * Binds the swipe layout and the load-more list view of a BaoLiaoListFragment from source by id,
 * casting each to its field type. reset sets both fields back to null so the fragment stops
 * holding those views.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public class BaoLiaoListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaoLiaoListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_baoliao_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.fragment_baoliao_list_list_view, "field 'mListView'");
    target.mListView = (LoadMoreListView) view;
  }
  public static void reset(BaoLiaoListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
