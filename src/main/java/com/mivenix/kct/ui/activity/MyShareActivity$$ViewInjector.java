/*
 * Binds the views in MyShareActivity's layout to its six fields and clears them again. inject
 * looks each id up with findRequiredView and casts it to the field's type, leaving
 * usercode_content as a plain View; the quoted field name is what the library's error reports when
 * an id is absent. reset sets the same six fields back to null.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.view.CircleImageView;

public class MyShareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyShareActivity target, Object source) {
    target.top_back = (ImageView) finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    target.userinfo_headimg = (CircleImageView) finder.findRequiredView(source, R.id.userinfo_headimg, "field 'userinfo_headimg'");
    target.img_qrcode = (ImageView) finder.findRequiredView(source, R.id.img_qrcode, "field 'img_qrcode'");
    target.user_share = (TextView) finder.findRequiredView(source, R.id.user_share, "field 'user_share'");
    target.userinfo_code = (TextView) finder.findRequiredView(source, R.id.userinfo_code, "field 'userinfo_code'");
    target.usercode_content = finder.findRequiredView(source, R.id.usercode_content, "field 'usercode_content'");
  }

  public static void reset(MyShareActivity target) {
    target.top_back = null;
    target.userinfo_headimg = null;
    target.img_qrcode = null;
    target.user_share = null;
    target.userinfo_code = null;
    target.usercode_content = null;
  }
}
