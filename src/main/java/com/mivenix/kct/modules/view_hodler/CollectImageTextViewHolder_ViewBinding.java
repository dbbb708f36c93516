/*
 * Binds the five view fields of a CollectImageTextViewHolder to views in its row layout. The
 * constructor finds each id under the source view and stores it on the holder, and unbind nulls
 * them again. unbind may run only once: it clears its own target reference first, and a second
 * call throws.
 */
package com.mivenix.kct.modules.view_hodler;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class CollectImageTextViewHolder_ViewBinding implements Unbinder {
  private CollectImageTextViewHolder target;

  public CollectImageTextViewHolder_ViewBinding(CollectImageTextViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.itemNewshistoryPic = Utils.findRequiredViewAsType(source, R.id.item_newshistory_pic, "field 'itemNewshistoryPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.itemHistoryRl = Utils.findRequiredViewAsType(source, R.id.item_history_rl, "field 'itemHistoryRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectImageTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail at the null check
    // above.
    this.target = null;

    target.imgDelete = null;
    target.itemNewshistoryPic = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.itemHistoryRl = null;
  }
}
