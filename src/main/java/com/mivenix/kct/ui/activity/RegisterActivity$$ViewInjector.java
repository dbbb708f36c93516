/*
 * Binds RegisterActivity's six view fields to views found by resource ID, casting each to its
 * field's type; reset sets the same fields back to null so the activity stops holding the views.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class RegisterActivity$$ViewInjector
{
  /**
   * Every lookup is required, so a missing ID makes the finder fail with the quoted field name in
   * its message; submit is kept as a plain View with no cast.
   */
  public static void inject(ButterKnife.Finder finder, RegisterActivity target, Object source)
  {
    target.login_inputact = ((EditText)finder.findRequiredView(source, R.id.login_inputact, "field 'login_inputact'"));
    target.login_inputcode = ((EditText)finder.findRequiredView(source, R.id.login_inputcode, "field 'login_inputcode'"));
    target.login_inputpwd = ((EditText)finder.findRequiredView(source, R.id.login_inputpwd, "field 'login_inputpwd'"));
    target.login_getcode = ((TextView)finder.findRequiredView(source, R.id.login_getcode, "field 'login_getcode'"));
    target.submit = finder.findRequiredView(source, R.id.register_submit, "field 'submit'");
    target.topback = ((ImageView)finder.findRequiredView(source, R.id.top_back, "field 'topback'"));
  }

  public static void reset(RegisterActivity target)
  {
    target.login_inputact = null;
    target.login_inputcode = null;
    target.login_inputpwd = null;
    target.login_getcode = null;
    target.submit = null;
    target.topback = null;
  }
}
