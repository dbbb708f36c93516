/*
 * Binds UserCommentsListFragment's list and no-data label by view id, failing if either is
 * missing; reset clears both fields so the fragment no longer references the views.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class UserCommentsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.UserCommentsListFragment target, Object source) {
    View view;
    // The list comes from R.id.commentList, the same id the message list fragment binds.
    view = finder.findRequiredView(source, R.id.commentList, "field 'cmtListView'");
    target.cmtListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.cmlist_nodata, "field 'cmlist_nodata'");
    target.cmlist_nodata = (TextView) view;
  }

  public static void reset(com.mivenix.kct.ui.fragment.UserCommentsListFragment target) {
    target.cmtListView = null;
    target.cmlist_nodata = null;
  }
}
