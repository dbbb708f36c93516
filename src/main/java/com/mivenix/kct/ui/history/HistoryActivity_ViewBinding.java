/*
 * Connects HistoryActivity's three header TextViews and its refresh view to the layout, and routes
 * clicks to its handler methods. Both edit buttons call onEditClick, and the back icon calls
 * onBackIconClicked, each through a DebouncingOnClickListener that ignores rapid repeat clicks.
 * The clicked views are kept so unbind can detach their listeners. unbind also clears the
 * activity's bound fields, and a second call throws.
 */
package com.mivenix.kct.ui.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.tj.tjbase.customview.SmartRefreshView;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Views that have click listeners attached, kept only so unbind can remove those listeners.
   */
  private View usercompletemodifyClickView;

  private View userAddressAddClickView;

  private View userHeaderBackIconClickView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.userHeaderText = Utils.findRequiredViewAsType(source, R.id.userHeaderText, "field 'userHeaderText'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, and the message passed to it
    // names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.usercompletemodify, "field 'usercompletemodify' and method 'onEditClick'");
    target.usercompletemodify = Utils.castView(view, R.id.usercompletemodify, "field 'usercompletemodify'", TextView.class);
    usercompletemodifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAddressAdd, "field 'userAddressAdd' and method 'onEditClick'");
    target.userAddressAdd = Utils.castView(view, R.id.userAddressAdd, "field 'userAddressAdd'", TextView.class);
    userAddressAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.srv_refresh_history, "field 'mSmartRefreshView'", SmartRefreshView.class);
    // The back icon is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onBackIconClicked'");
    userHeaderBackIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackIconClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Clearing target first means a second unbind call fails here instead of dereferencing nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderText = null;
    target.usercompletemodify = null;
    target.userAddressAdd = null;
    target.mSmartRefreshView = null;

    usercompletemodifyClickView.setOnClickListener(null);
    usercompletemodifyClickView = null;
    userAddressAddClickView.setOnClickListener(null);
    userAddressAddClickView = null;
    userHeaderBackIconClickView.setOnClickListener(null);
    userHeaderBackIconClickView = null;
  }
}
