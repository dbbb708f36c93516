/*
 * Binds the views of a UserInfoActivity to its fields and clears them again. inject looks up each
 * view by resource id through the ButterKnife Finder and casts it to the field's type. reset nulls
 * the same twelve fields. inject must run before the activity touches any of these fields.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class UserInfoActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, and the quoted field name goes into
   * its message, so every id listed here must exist in the inflated layout. third_logincontent is
   * stored as a plain View with no cast.
   */
  public static void inject(ButterKnife.Finder finder, final UserInfoActivity target, Object source) {
    target.user_nickname = (EditText) finder.findRequiredView(source, R.id.user_nickname, "field 'user_nickname'");
    target.user_phonenum = (EditText) finder.findRequiredView(source, R.id.user_phonenum, "field 'user_phonenum'");
    target.third_logincontent = finder.findRequiredView(source, R.id.third_logincontent, "field 'third_logincontent'");
    target.img_login = (ImageView) finder.findRequiredView(source, R.id.img_login, "field 'img_login'");
    target.title_login = (TextView) finder.findRequiredView(source, R.id.title_login, "field 'title_login'");
    target.headimg_edit = (ImageView) finder.findRequiredView(source, R.id.headimg_edit, "field 'headimg_edit'");
    target.userinfo_headimg = (ImageView) finder.findRequiredView(source, R.id.userinfo_headimg, "field 'userinfo_headimg'");
    target.nickname_edit = (ImageView) finder.findRequiredView(source, R.id.nickname_edit, "field 'nickname_edit'");
    target.phone_edit = (ImageView) finder.findRequiredView(source, R.id.phone_edit, "field 'phone_edit'");
    // The field is named topback but the layout id is top_back, so a rename must change this line,
    // the field and its @InjectView annotation together.
    target.topback = (ImageView) finder.findRequiredView(source, R.id.top_back, "field 'topback'");
    target.to_mainmenu = (TextView) finder.findRequiredView(source, R.id.to_mainmenu, "field 'to_mainmenu'");
    target.to_myfuli = (TextView) finder.findRequiredView(source, R.id.to_myfuli, "field 'to_myfuli'");
  }

  /**
   * Drops every view reference that inject set, so all twelve fields read null afterwards.
   */
  public static void reset(UserInfoActivity target) {
    target.user_nickname = null;
    target.user_phonenum = null;
    target.third_logincontent = null;
    target.img_login = null;
    target.title_login = null;
    target.headimg_edit = null;
    target.userinfo_headimg = null;
    target.nickname_edit = null;
    target.phone_edit = null;
    target.topback = null;
    target.to_mainmenu = null;
    target.to_myfuli = null;
  }
}
