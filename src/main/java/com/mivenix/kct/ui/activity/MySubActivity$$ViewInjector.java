/*
 * Binds the seven views MySubActivity works with to its fields and nulls them again in reset. Two
 * field names differ from their ids: mSwipeRefreshLayout comes from my_sub_list_swipe_layout and
 * mListView from my_sub_list_view. MySubActivity.onCreate calls ButterKnife.inject(this) right
 * after setContentView, so activity_my_sub must hold every id here; each lookup is required, and
 * the quoted name is what the library's error reports if one is missing.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class MySubActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MySubActivity target, Object source) {
    target.my_sub_back = (ImageView) finder.findRequiredView(source, R.id.my_sub_back, "field 'my_sub_back'");
    target.my_sub_title = (TextView) finder.findRequiredView(source, R.id.my_sub_title, "field 'my_sub_title'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.my_sub_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.my_sub_list_view, "field 'mListView'");
    target.loading_ll = (LinearLayout) finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'");
    target.empty_ll = (LinearLayout) finder.findRequiredView(source, R.id.empty_ll, "field 'empty_ll'");
    target.empty_rl_tv = (TextView) finder.findRequiredView(source, R.id.empty_rl_tv, "field 'empty_rl_tv'");
  }

  public static void reset(MySubActivity target) {
    target.my_sub_back = null;
    target.my_sub_title = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.loading_ll = null;
    target.empty_ll = null;
    target.empty_rl_tv = null;
  }
}
