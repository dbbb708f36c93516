/*
 * Binds SubscriptionFragment's WebView, progress bar and title view by id after the base binding,
 * and clears them in unbind before releasing the base. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.mivenix.kct.ui.subscribe;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseFragment_ViewBinding;
import com.tencent.smtt.sdk.WebView;

public class SubscriptionFragment_ViewBinding extends MvpBaseFragment_ViewBinding {
  private SubscriptionFragment target;

  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    super(target, source);
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.progressBar = null;
    target.titleText = null;

    // Base bindings are released last, in the reverse of the constructor's order.
    super.unbind();
  }
}
