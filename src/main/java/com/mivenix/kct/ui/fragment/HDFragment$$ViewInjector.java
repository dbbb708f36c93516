/*
 * Binds HDFragment's view fields and click handlers to its inflated layout, and later clears those
 * fields. inject looks up each id with findRequiredView, casts the result into the matching field,
 * and gives empty_rl, rmt_cover_ll, saoma_ll and fuwu_ll listeners that pass the tapped view to
 * target.onViewClicked, which tells them apart by id. The quoted text names the field or method in
 * the error ButterKnife raises when an id is missing. reset nulls the five fields but leaves the
 * listeners on the views.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class HDFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HDFragment target, Object source) {
    View view;
    target.top_title = (TextView) finder.findRequiredView(source, R.id.tuxiu_title, "field 'top_title'");
    target.top_menu = (ImageView) finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.fragment_tuxiu_list_swipe_layout, "field 'mSwipeRefreshLayout'");
    target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.fragment_tuxiu_list_view, "field 'mListView'");
    // One lookup serves both the empty_ll field and its click listener; target is final so the
    // anonymous listeners can call it.
    view = finder.findRequiredView(source, R.id.empty_rl, "field 'empty_ll' and method 'onViewClicked'");
    target.empty_ll = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rmt_cover_ll, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.saoma_ll, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fuwu_ll, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Called from HDFragment.onDestroyView; afterwards the fragment's null checks on these fields
   * keep late callbacks away from the released views.
   */
  public static void reset(HDFragment target) {
    target.top_title = null;
    target.top_menu = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
    target.empty_ll = null;
  }
}
