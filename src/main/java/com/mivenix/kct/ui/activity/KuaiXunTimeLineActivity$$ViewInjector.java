/*
 * Binds the three view fields of KuaiXunTimeLineActivity to views looked up by id through the
 * ButterKnife finder, and clears them again. inject must run after the layout is set, since
 * findRequiredView fails when a view is absent.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class KuaiXunTimeLineActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.KuaiXunTimeLineActivity target, Object source) {
    target.topback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'topback'");
    target.mRecyclerView = (PullLoadMoreRecyclerView) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title, "field 'titleView'");
  }

  /**
   * Drops the view references so the activity no longer holds the old layout's views; the fields
   * stay null until inject runs again.
   */
  public static void reset(com.mivenix.kct.ui.activity.KuaiXunTimeLineActivity target) {
    target.topback = null;
    target.mRecyclerView = null;
    target.titleView = null;
  }
}
