/*
 * Binds SubscriptionFragment's web view, progress bar and title view from the inflated layout
 * after the base class binds its own views, and clears them again on unbind.
 */
package com.mivenix.kct.modules;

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

    // Each lookup throws if the ID is missing or the view has another type, naming the field in
    // the message.
    target.web = Utils.findRequiredViewAsType(source, R.id.webview, "field 'web'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'titleText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscriptionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.progressBar = null;
    target.titleText = null;

    super.unbind();
  }
}
