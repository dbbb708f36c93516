/*
 * Sets ScrollAreaViewHolder's RecyclerView field from the item view when ButterKnife.bind is
 * called, and clears it on unbind.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class ScrollAreaViewHolder_ViewBinding implements Unbinder {
  private ScrollAreaViewHolder target;

  public ScrollAreaViewHolder_ViewBinding(ScrollAreaViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong view type; the quoted field name appears in
    // that error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScrollAreaViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
