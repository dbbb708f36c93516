/*
 * Connects SpecialRecomendViewHolder's fields to views by id and later clears them. The
 * constructor finds the pager and title in the source view and assigns them to the target, and
 * unbind sets both back to null.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class SpecialRecomendViewHolder_ViewBinding implements Unbinder {
  private SpecialRecomendViewHolder target;

  public SpecialRecomendViewHolder_ViewBinding(SpecialRecomendViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, and the
    // message names the field.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", ViewPager.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialRecomendViewHolder target = this.target;
    // A second call to unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.titleTV = null;
  }
}
