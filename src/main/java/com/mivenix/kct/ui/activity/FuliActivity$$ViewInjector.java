/*
 * Binds FuliActivity's five view fields to views looked up by resource id, casting each one to the
 * field's type. reset nulls the same five fields, so both methods must stay in step with the
 * activity's @InjectView fields.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class FuliActivity$$ViewInjector {
  /**
   * A missing id makes ButterKnife fail with the description string. A view of another class makes
   * the cast fail.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.FuliActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'top_title'");
    target.top_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    target.top_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.userinfo_headimg, "field 'userinfo_headimg'");
    target.userinfo_headimg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.code_input, "field 'code_input'");
    target.code_input = (EditText) view;
    view = finder.findRequiredView(source, R.id.code_submit, "field 'code_submit'");
    target.code_submit = (TextView) view;
  }

  /**
   * Clears every field that inject set, dropping the references to the old views.
   */
  public static void reset(com.mivenix.kct.ui.activity.FuliActivity target) {
    target.top_title = null;
    target.top_back = null;
    target.userinfo_headimg = null;
    target.code_input = null;
    target.code_submit = null;
  }
}
