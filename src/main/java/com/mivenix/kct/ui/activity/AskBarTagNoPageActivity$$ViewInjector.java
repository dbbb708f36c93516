/*
 * Fills the three view fields of AskBarTagNoPageActivity by looking each id up in the given source
 * through ButterKnife's Finder. reset nulls the same fields again so the views are no longer held.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class AskBarTagNoPageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskBarTagNoPageActivity target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted field name goes into that error
    // message.
    target.mTopback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'mTopback'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mExpertListView = (ListView) finder.findRequiredView(source, R.id.listview_loadmore, "field 'mExpertListView'");
  }

  public static void reset(AskBarTagNoPageActivity target) {
    target.mTopback = null;
    target.mTitle = null;
    target.mExpertListView = null;
  }
}
