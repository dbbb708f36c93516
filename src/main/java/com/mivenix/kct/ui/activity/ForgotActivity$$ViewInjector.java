/*
 * Binds the seven view fields of ForgotActivity to views found by resource id in a source, and
 * clears them again. inject looks up each id and casts the view to its field's type. reset nulls
 * the same fields, so both methods must list the same fields as the @InjectView annotations on the
 * activity.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class ForgotActivity$$ViewInjector {
  /**
   * The string passed with each lookup names the field in the error ButterKnife raises when the id
   * is absent from the layout. A cast fails if the layout view has a different class.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.ForgotActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgot_login_inputact, "field 'login_inputact'");
    target.login_inputact = (EditText) view;
    view = finder.findRequiredView(source, R.id.forgot_login_inputcode, "field 'login_inputcode'");
    target.login_inputcode = (EditText) view;
    view = finder.findRequiredView(source, R.id.forgot_login_inputpwd, "field 'login_inputpwd'");
    target.login_inputpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.forgot_login_rpinputpwd, "field 'login_rpinputpwd'");
    target.login_rpinputpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.forgot_login_getcode, "field 'login_getcode'");
    target.login_getcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.forgot_submit, "field 'submit'");
    // submit is declared as a plain View, so it needs no cast and any view type with this id fits.
    target.submit = view;
    view = finder.findRequiredView(source, R.id.forgot_top_back, "field 'topback'");
    target.topback = (ImageView) view;
  }

  /**
   * Clears the same seven fields that inject sets, so the activity holds no references to the old
   * view tree.
   */
  public static void reset(com.mivenix.kct.ui.activity.ForgotActivity target) {
    target.login_inputact = null;
    target.login_inputcode = null;
    target.login_inputpwd = null;
    target.login_rpinputpwd = null;
    target.login_getcode = null;
    target.submit = null;
    target.topback = null;
  }
}
