/*
 * Binds the four view fields of a PositionListFragment. inject looks each view up by resource id
 * through the finder and casts it to its field type. reset sets the same fields back to null, so
 * the fragment no longer holds those views.
 */
package com.mivenix.kct.ui.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class PositionListFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the source lacks that id, so
   * each of the four ids must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final PositionListFragment target, Object source) {
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.fragment_news_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.empty_rl = (LinearLayout) finder.findRequiredView(source, R.id.empty_rl, "field 'empty_rl'");
    target.empty_rl_tv = (TextView) finder.findRequiredView(source, R.id.empty_rl_tv, "field 'empty_rl_tv'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.fragment_news_list_list_view, "field 'mListView'");
  }

  public static void reset(PositionListFragment target) {
    target.mSwipeRefreshLayout = null;
    target.empty_rl = null;
    target.empty_rl_tv = null;
    target.mListView = null;
  }
}
