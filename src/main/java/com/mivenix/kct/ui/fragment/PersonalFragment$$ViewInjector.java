/*
 * Binds the personal screen's views and click handlers onto a PersonalFragment. inject looks up
 * each required view in the source and stores five of them in the fragment's fields. It also
 * attaches a listener to twenty clickable views, and each listener forwards the click to the
 * fragment's onViewClicked, which then branches on the view id. reset clears only the five stored
 * fields; the listeners stay attached to their views.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.PerfectArcView;

/**
 * Holds only static methods, so there is no per-instance state. The fragment's package-private
 * fields are written directly, which requires this class to sit in the same package as the
 * fragment.
 */
public class PersonalFragment$$ViewInjector {
  /**
   * Each lookup reuses the one view local. A missing id makes findRequiredView fail with the given
   * description, so the layout passed as source must contain all twenty-five ids looked up below.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.PersonalFragment target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.point_value_tv, "field 'pointValueTv'");
      // The cast is not checked until run time: if the layout declares a different widget type for
      // this id, inject throws ClassCastException here.
      target.pointValueTv = (TextView) view;
      view = finder.findRequiredView(source, R.id.personal_bg, "field 'personalBg'");
      // personalBg must be a PerfectArcView because the fragment later calls setImageUrl on it and
      // gives it its own click listener for the background link.
      target.personalBg = (PerfectArcView) view;
      view = finder.findRequiredView(source, R.id.tag_value_tv, "field 'tagValueTv'");
      target.tagValueTv = (TextView) view;
      view = finder.findRequiredView(source, R.id.personal_circle_iv, "field 'personalCircleIv'");
      target.personalCircleIv = (CircleImageView) view;
      view = finder.findRequiredView(source, R.id.personal_name_tv, "field 'personalNameTv'");
      target.personalNameTv = (TextView) view;
    // From here on no field is kept; each view only gets a listener, so reset has nothing to undo
    // for these twenty bindings.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // p0 is the clicked view itself; onViewClicked uses its id to pick the destination, so
          // every listener here can be identical.
          target.onViewClicked(p0);
        }
      });
    // A tap here goes through the fragment's toPage: without a stored user id it opens the login
    // screen, otherwise the user info screen.
    view = finder.findRequiredView(source, R.id.personal_login_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_order_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_rmt_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_comment_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_message_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_gift_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_contact_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_config_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_to_web_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This id and several below lead to pages that the fragment opens only after finding a stored
    // user id.
    view = finder.findRequiredView(source, R.id.zuji, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qiandao_view, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_fulishangcheng, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_order, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_jifenhuanquan, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.baoliao_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shouchang_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Last binding. A new clickable id needs both a block like this and a matching case in
    // onViewClicked, or the tap reaches the switch and does nothing.
    view = finder.findRequiredView(source, R.id.pinglun_rl, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the five view references held by the fragment, so showData must not run after this. The
   * click listeners attached by inject are left in place.
   */
  public static void reset(com.mivenix.kct.ui.fragment.PersonalFragment target) {
    target.pointValueTv = null;
    target.personalBg = null;
    target.tagValueTv = null;
    target.personalCircleIv = null;
    target.personalNameTv = null;
  }
}
