/*
 * Connects SearchActivity's view fields and click handlers to the views under a given root, and
 * undoes this on unbind. The constructor looks up each required view by id and assigns it to the
 * activity field with its expected type. It also gives four clickable views debouncing listeners
 * that call the activity's handler methods. Those four views are kept here so unbind can clear
 * their listeners; unbind also clears the activity fields and may run only once.
 */
package com.mivenix.kct.ui.search.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.TagsLayout;
import com.tj.tjbase.customview.SearchEditView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchCommitView;
  private View searchCloseView;
  private View keywordChangeView;
  private View historyClearView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, lookups run against the activity window's decor view, so the
    // content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing or the view has the wrong type; the
    // quoted text names the field or method in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.history_listview, "field 'listView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.keyword_gridview, "field 'gridView'", GridView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditView.class);
    View view;
    // search_commit both fills the search field and receives the click handler, and the same View
    // is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.search_commit, "field 'search' and method 'onSearchClick'");
    target.search = Utils.castView(view, R.id.search_commit, "field 'search'", TextView.class);
    searchCommitView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'close' and method 'onCloseClick'");
    target.close = Utils.castView(view, R.id.search_close, "field 'close'", TextView.class);
    searchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    target.tv_tags_hot = Utils.findRequiredViewAsType(source, R.id.tv_tags_hot, "field 'tv_tags_hot'", TagsLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressbar'", RelativeLayout.class);
    // keyword_change and history_clear are bound for clicks only and have no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.keyword_change, "method 'onChangeClick'");
    keywordChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_clear, "method 'onClearClick'");
    historyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.gridView = null;
    target.et_search = null;
    target.search = null;
    target.close = null;
    target.tv_tags_hot = null;
    target.progressbar = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the activity.
    searchCommitView.setOnClickListener(null);
    searchCommitView = null;
    searchCloseView.setOnClickListener(null);
    searchCloseView = null;
    keywordChangeView.setOnClickListener(null);
    keywordChangeView = null;
    historyClearView.setOnClickListener(null);
    historyClearView = null;
  }
}
