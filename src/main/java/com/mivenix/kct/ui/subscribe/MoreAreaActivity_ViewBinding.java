/*
 * Connects MoreAreaActivity's view fields to views found in a root view, and sends taps on the
 * back button to onViewClicked through a debouncing listener. unbind nulls those fields and
 * removes the click listener. It works once per binding object; a second call throws.
 */
package com.mivenix.kct.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;

public class MoreAreaActivity_ViewBinding implements Unbinder {
  private MoreAreaActivity target;

  private View backView;

  public MoreAreaActivity_ViewBinding(MoreAreaActivity target) {
    // The activity's window decor view is used as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MoreAreaActivity_ViewBinding(final MoreAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, with a message that names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can remove the click listener from the same view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreAreaActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerViewArea = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // click handler.
    backView.setOnClickListener(null);
    backView = null;
  }
}
