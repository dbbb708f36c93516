/*
 * Looks up the three views of TopLiveViewHolder by id and writes them into its fields, then clears
 * those fields again on unbind.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.tj.tjbase.customview.JImageView;

public class TopLiveViewHolder_ViewBinding implements Unbinder {
  private TopLiveViewHolder target;

  public TopLiveViewHolder_ViewBinding(TopLiveViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bg_top_live, "field 'imageView'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", JImageView.class);
  }

  @Override
  public void unbind() {
    TopLiveViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imageView = null;
    target.ivClose = null;
  }
}
