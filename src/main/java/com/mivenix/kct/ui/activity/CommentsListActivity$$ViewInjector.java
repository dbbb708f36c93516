/*
 * Looks up CommentsListActivity's back icon, comment entry row, comment list and empty-state text
 * by resource id within source and assigns them to its fields; reset sets the same four fields
 * back to null.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class CommentsListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final CommentsListActivity target, Object source)
  {
    target.topback = ((ImageView)finder.findRequiredView(source, R.id.topback, "field 'topback'"));
    target.to_comment_ll = ((LinearLayout)finder.findRequiredView(source, R.id.to_comment_ll, "field 'to_comment_ll'"));
    // The field name cmtListView differs from its resource id commentList.
    target.cmtListView = ((ListView)finder.findRequiredView(source, R.id.commentList, "field 'cmtListView'"));
    target.cmlist_nodata = ((TextView)finder.findRequiredView(source, R.id.cmlist_nodata, "field 'cmlist_nodata'"));
  }

  public static void reset(CommentsListActivity target)
  {
    target.topback = null;
    target.to_comment_ll = null;
    target.cmtListView = null;
    target.cmlist_nodata = null;
  }
}
