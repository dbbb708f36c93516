/*
 * Binds five fields of PersonalActivity to views found in the given source, and routes clicks on
 * twelve views to the activity's single onViewClicked handler. reset then clears those fields.
 * inject must run after the activity's layout is set, because every lookup goes through
 * findRequiredView, which fails for a missing id and puts the quoted description in the error.
 * reset nulls only the fields, so the click listeners stay attached to their views and keep a
 * reference to the target.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.view.CircleImageView;

/**
 * View Injector for {@link PersonalActivity} view bindings.
 */
public class PersonalActivity$$ViewInjector {
  /**
   * The casts assume each id is declared in the layout with the matching widget type; a mismatch
   * raises ClassCastException here rather than later inside the activity.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source) {
    target.pointValueTv = (TextView) finder.findRequiredView(source, R.id.point_value_tv, "field 'pointValueTv'");
    target.personalBg = (ImageView) finder.findRequiredView(source, R.id.personal_bg, "field 'personalBg'");
    target.tagValueTv = (TextView) finder.findRequiredView(source, R.id.tag_value_tv, "field 'tagValueTv'");
    target.personalCircleIv = (CircleImageView) finder.findRequiredView(source, R.id.personal_circle_iv, "field 'personalCircleIv'");
    target.personalNameTv = (TextView) finder.findRequiredView(source, R.id.personal_name_tv, "field 'personalNameTv'");
    // Each listener below forwards the clicked view itself, so onViewClicked can tell the twelve
    // sources apart only by view id. An id added here also needs a case in that switch, or its
    // click falls to the default branch and does nothing.
    finder.findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_login_ll, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_order_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_rmt_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_comment_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_message_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_gift_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.share_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.feedback_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_contact_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_config_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    finder.findRequiredView(source, R.id.personal_to_web_rl, "method 'onViewClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Click listeners are not removed here, so this only drops the field references held by the
   * activity.
   */
  public static void reset(PersonalActivity target) {
    target.pointValueTv = null;
    target.personalBg = null;
    target.tagValueTv = null;
    target.personalCircleIv = null;
    target.personalNameTv = null;
  }
}
