/*
 * Wires the edit label of MineCollectActivity to its onEditClicked method, and removes that wiring
 * on unbind. The one-argument constructor binds against the activity window's decor view.
 */
package com.mivenix.kct.ui.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  private View tvUserClearView;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception raised when tv_user_clear is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_user_clear, "method 'onEditClicked'");
    tvUserClearView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one burst of taps toggles edit
    // mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvUserClearView.setOnClickListener(null);
    tvUserClearView = null;
  }
}
