/*
 * Binds NetUseAgreementActivity's title and webView fields and routes taps on iv_back to
 * onViewClicked through a debouncing listener. unbind nulls the fields, detaches that listener and
 * throws if called twice.
 */
package com.mivenix.kct.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity_ViewBinding;

public class NetUseAgreementActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private NetUseAgreementActivity target;

  private View ivBack;

  public NetUseAgreementActivity_ViewBinding(NetUseAgreementActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public NetUseAgreementActivity_ViewBinding(final NetUseAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener later.
    ivBack = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NetUseAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    // Removing the listener stops the view from still calling into the activity after unbinding.
    ivBack.setOnClickListener(null);
    ivBack = null;

    super.unbind();
  }
}
