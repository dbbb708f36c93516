/*
 * Binds AskBarTagActivity's four injected views to its package-visible fields, and clears them
 * again in reset.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class AskBarTagActivity$$ViewInjector {
  /**
   * Each lookup is required: the quoted field name is what the finder reports if the id is absent
   * from source, and each cast assumes the view has that type.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.AskBarTagActivity target, Object source) {
    target.mTopback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'mTopback'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.listview_loadmore, "field 'mListView'");
  }

  /**
   * Drops all four references so the activity no longer holds its views.
   */
  public static void reset(com.mivenix.kct.ui.activity.AskBarTagActivity target) {
    target.mTopback = null;
    target.mTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}
