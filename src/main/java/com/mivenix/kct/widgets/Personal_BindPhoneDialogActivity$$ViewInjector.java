/*
 * Binds each annotated view field of Personal_BindPhoneDialogActivity to its layout view by id,
 * and clears those fields again; inject and reset touch the same seven fields.
 */
package com.mivenix.kct.widgets;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class Personal_BindPhoneDialogActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with the quoted field name; each cast
   * must match the declared field type, e.g. mTvCancel is an ImageView.
   */
  public static void inject(ButterKnife.Finder finder, final Personal_BindPhoneDialogActivity target, Object source) {
    target.user_code = (EditText) finder.findRequiredView(source, R.id.user_code, "field 'user_code'");
    target.user_phone = (EditText) finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
    target.user_pwd = (EditText) finder.findRequiredView(source, R.id.user_pwd, "field 'user_pwd'");
    target.user_getcode = (TextView) finder.findRequiredView(source, R.id.user_getcode, "field 'user_getcode'");
    target.mTvSave = (TextView) finder.findRequiredView(source, R.id.mTvSave, "field 'mTvSave'");
    target.mTvCancel = (ImageView) finder.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel'");
    target.login_out = (TextView) finder.findRequiredView(source, R.id.login_out, "field 'login_out'");
  }

  /**
   * Nulls every injected field so the activity no longer holds its views.
   */
  public static void reset(Personal_BindPhoneDialogActivity target) {
    target.user_code = null;
    target.user_phone = null;
    target.user_pwd = null;
    target.user_getcode = null;
    target.mTvSave = null;
    target.mTvCancel = null;
    target.login_out = null;
  }
}
