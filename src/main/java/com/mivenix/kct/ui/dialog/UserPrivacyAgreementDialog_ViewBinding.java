/*
 * Connects UserPrivacyAgreementDialog to its layout. The constructor looks up the required views
 * and stores the text view and the confirm button in the dialog's fields. It also sets debounced
 * click listeners that call onClickClose for the refuse button and onClickOk for the confirm
 * button. The two views that carry listeners are kept so that unbind can detach them. unbind must
 * run only once, and after it the dialog's fields are null.
 */
package com.mivenix.kct.ui.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mivenix.kct.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class UserPrivacyAgreementDialog_ViewBinding implements Unbinder {
  private UserPrivacyAgreementDialog target;

  private View view2131362132;

  private View view2131362116;

  @UiThread
  public UserPrivacyAgreementDialog_ViewBinding(UserPrivacyAgreementDialog target) {
    // With no root given, the dialog's window decor view is searched, and any missing view makes
    // findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyAgreementDialog_ViewBinding(final UserPrivacyAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.xieyiTV = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'xieyiTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClickClose'");
    view2131362132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmTV' and method 'onClickOk'");
    target.confirmTV = Utils.castView(view, R.id.btn_confirm, "field 'confirmTV'", TextView.class);
    view2131362116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyAgreementDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xieyiTV = null;
    target.confirmTV = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
    // longer reach it.
    view2131362132.setOnClickListener(null);
    view2131362132 = null;
    view2131362116.setOnClickListener(null);
    view2131362116 = null;
  }
}
