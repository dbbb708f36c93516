/*
 * Looks up the marquee layout of TopScrollNewsViewHolder by id and nulls it on unbind. A second
 * unbind throws IllegalStateException, because the first one clears target.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.tj.tjbase.customview.marqueview.SizeMarqueeLayout;

public class TopScrollNewsViewHolder_ViewBinding implements Unbinder {
  private TopScrollNewsViewHolder target;

  public TopScrollNewsViewHolder_ViewBinding(TopScrollNewsViewHolder target, View source) {
    this.target = target;

    // Throws if marquee_layout is absent or is not a SizeMarqueeLayout.
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", SizeMarqueeLayout.class);
  }

  @Override
  public void unbind() {
    TopScrollNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeLayout = null;
  }
}
