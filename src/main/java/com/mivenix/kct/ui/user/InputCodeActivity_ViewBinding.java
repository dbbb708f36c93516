/*
 * Wires InputCodeActivity's bound fields and click methods to views found under a given root, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root,
 * and each required lookup names the field or method it serves. Clicks on the back and submit
 * views go through DebouncingOnClickListener to clickView and onViewClicked.
 */
package com.mivenix.kct.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity_ViewBinding;

public class InputCodeActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private InputCodeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view7f0a00d6;

  /**
   * Kept so that unbind can detach the click listener from the submit view.
   */
  private View view7f0a062b;

  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    view7f0a062b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.messageEdit = null;

    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a062b.setOnClickListener(null);
    view7f0a062b = null;

    // The base class releases its own bindings last, after this class has cleared its fields and
    // listeners.
    super.unbind();
  }
}
