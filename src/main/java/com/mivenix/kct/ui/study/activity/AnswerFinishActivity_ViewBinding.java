/*
 * Wires AnswerFinishActivity to its layout. The constructor runs the base binding, then assigns
 * the title, result and avatar views to the activity's fields. It gives the list button and the
 * back button debouncing click listeners that call onViewClicked and clickView. unbind nulls those
 * fields, detaches both listeners and then releases the base binding, in that order.
 */
package com.mivenix.kct.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity_ViewBinding;

public class AnswerFinishActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * Cleared by unbind, so a later unbind call can detect the repeat and throw.
   */
  private AnswerFinishActivity target;

  /**
   * This and the next field keep the list and back views so their listeners can be removed in
   * unbind.
   */
  private View view2131365028;

  private View view2131362006;

  public AnswerFinishActivity_ViewBinding(AnswerFinishActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerFinishActivity_ViewBinding(AnswerFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view is not the expected type, which names
    // the field in the message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.tvTrueNum = Utils.findRequiredViewAsType(source, R.id.tv_true_num, "field 'tvTrueNum'", TextView.class);
    target.ivMainAvatar = Utils.findRequiredViewAsType(source, R.id.iv_main_avatar, "field 'ivMainAvatar'", ImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTrueParent = Utils.findRequiredViewAsType(source, R.id.tv_true_parent, "field 'tvTrueParent'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvFalseCount = Utils.findRequiredViewAsType(source, R.id.tv_false_count, "field 'tvFalseCount'", TextView.class);
    View view;
    // The list button is both stored in an activity field and given a click handler, so it goes
    // through findRequiredView and a cast instead of the typed lookup.
    view = Utils.findRequiredView(source, R.id.tv_callback_list, "field 'tvCallbackList' and method 'onViewClicked'");
    target.tvCallbackList = Utils.castView(view, R.id.tv_callback_list, "field 'tvCallbackList'", TextView.class);
    view2131365028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The back view only gets a click handler and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view2131362006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerFinishActivity target = this.target;
    // A second unbind fails here instead of clearing references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.tvTrueNum = null;
    target.ivMainAvatar = null;
    target.tvScore = null;
    target.tvTrueParent = null;
    target.tvUseTime = null;
    target.tvFalseCount = null;
    target.tvCallbackList = null;

    // Listeners come off before the fields are nulled, so a late click cannot reach the finished
    // activity.
    view2131365028.setOnClickListener(null);
    view2131365028 = null;
    view2131362006.setOnClickListener(null);
    view2131362006 = null;

    // The base binding is released after this class's own fields are cleared.
    super.unbind();
  }
}
