/*
 * Wires AnswerContentActivity to its layout. The constructor runs the base binding, then looks up
 * each view in the given root, stores the views in the activity's fields and attaches click
 * listeners that call its handlers. It also keeps each clickable view in a field of its own so
 * unbind can detach its listener. The target field doubles as the bound/unbound flag that unbind
 * checks.
 */
package com.mivenix.kct.ui.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the answer screen's views and its back, confirm, previous and next clicks. unbind
 * releases them again.
 */
public class AnswerContentActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * Null once unbind has run, which makes a second unbind fail.
   */
  private AnswerContentActivity target;

  /**
   * This and the next three fields hold the confirm, back, previous and next views that get
   * listeners, as assigned in the constructor.
   */
  private View view2131365053;

  private View view2131362006;

  private View view2131365564;

  private View view2131365563;

  public AnswerContentActivity_ViewBinding(AnswerContentActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerContentActivity_ViewBinding(AnswerContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing from the layout or has the wrong type throws here, with the quoted
    // field name in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131365053 = view;
    // The debouncing listener drops a quick repeat click, so a double tap does not start two
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_step, "field 'tvPreStep' and method 'onViewPreStepClicked'");
    target.tvPreStep = Utils.castView(view, R.id.tv_pre_step, "field 'tvPreStep'", TextView.class);
    view2131365564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPreStepClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewNextStepClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view2131365563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewNextStepClicked();
      }
    });
    // The back view is bound only for its click and is stored in no activity field.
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
    AnswerContentActivity target = this.target;
    // Calling unbind twice throws instead of clearing already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvConfirm = null;
    target.tvPreStep = null;
    target.tvNextStep = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131365053.setOnClickListener(null);
    view2131365053 = null;
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
    view2131365564.setOnClickListener(null);
    view2131365564 = null;
    view2131365563.setOnClickListener(null);
    view2131365563 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
