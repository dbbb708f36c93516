/*
 * Butterknife view binding for ScrollRecommendListAdapter.ViewHolder: the constructor finds the
 * image and name views in the row and stores them in the holder's fields, failing if either is
 * missing or has the wrong type. unbind clears those fields and works only once.
 */
package com.mivenix.kct.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class ScrollRecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollRecommendListAdapter.ViewHolder target;

  public ScrollRecommendListAdapter$ViewHolder_ViewBinding(ScrollRecommendListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message if the view is missing.
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mainIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ScrollRecommendListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.titleTV = null;
  }
}
