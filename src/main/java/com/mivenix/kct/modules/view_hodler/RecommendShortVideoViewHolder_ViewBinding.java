/*
 * Sets RecommendShortVideoViewHolder's RecyclerView field from the item view when ButterKnife.bind
 * is called, and clears it on unbind.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class RecommendShortVideoViewHolder_ViewBinding implements Unbinder {
  private RecommendShortVideoViewHolder target;

  public RecommendShortVideoViewHolder_ViewBinding(RecommendShortVideoViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or is not a RecyclerView; the quoted field name is used in that
    // error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendShortVideoViewHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
