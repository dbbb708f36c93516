/*
 * Copies the eleven views of the activity's layout into its fields and clears them again, in the
 * static inject and reset form that ButterKnife calls for an annotated class. inject looks each id
 * up through the Finder on the source object and casts the result to the field's declared type.
 * reset sets the same eleven fields back to null, so the activity no longer refers to the views.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class SubNewsListActivity$$ViewInjector {
  /**
   * findRequiredView receives the field name only for its error message when an id is absent. A
   * view of another class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.SubNewsListActivity target, Object source) {
    target.sub_news_back = (ImageView) finder.findRequiredView(source, R.id.sub_news_back, "field 'sub_news_back'");
    target.sub_news_image = (CircleImageView) finder.findRequiredView(source, R.id.sub_news_image, "field 'sub_news_image'");
    target.sub_news_title = (TextView) finder.findRequiredView(source, R.id.sub_news_title, "field 'sub_news_title'");
    target.sub_count_tv = (TextView) finder.findRequiredView(source, R.id.sub_count_tv, "field 'sub_count_tv'");
    target.is_sub_tv = (TextView) finder.findRequiredView(source, R.id.is_sub_tv, "field 'is_sub_tv'");
    target.sub_detail_rl = (RelativeLayout) finder.findRequiredView(source, R.id.sub_detail_rl, "field 'sub_detail_rl'");
    // The field name differs from the id here, so the message names the field.
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.sub_news_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.sub_news_list_view, "field 'mListView'");
    target.loading_ll = (LinearLayout) finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'");
    target.empty_ll = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_ll_tv = (TextView) finder.findRequiredView(source, R.id.empty_ll_tv, "field 'empty_ll_tv'");
  }

  /**
   * Must name the same fields as inject, or a view outlives reset.
   */
  public static void reset(com.mivenix.kct.ui.activity.SubNewsListActivity target) {
    target.sub_news_back = null;
    target.sub_news_image = null;
    target.sub_news_title = null;
    target.sub_count_tv = null;
    target.is_sub_tv = null;
    target.sub_detail_rl = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.loading_ll = null;
    target.empty_ll = null;
    target.empty_ll_tv = null;
  }
}
