/*
 * Binds the settings screen's views to SetupActivity fields. inject looks up each of the fourteen
 * view ids in the source and casts each result to its field's widget type. reset sets the same
 * fourteen fields back to null. inject must run before SetupActivity wires its clicks and
 * switches, because these fields stay null until then.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.SlipButton;

public class SetupActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails
   * here, with the quoted field name in the error, instead of leaving a null field. A view of the
   * wrong class fails at the cast on the next line. The source is whatever the Finder searches,
   * such as the activity or a root view.
   */
  public static void inject(ButterKnife.Finder finder, final SetupActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.push_switch, "field 'push_switch'");
    target.push_switch = (SlipButton) view;
    view = finder.findRequiredView(source, R.id.zan_switch, "field 'zan_switch'");
    target.zan_switch = (SlipButton) view;
    view = finder.findRequiredView(source, R.id.setup_about, "field 'setup_about'");
    target.setup_about = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_feedback, "field 'setup_feedback'");
    target.setup_feedback = (TextView) view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'version_tv'");
    target.version_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_clearcache, "field 'setup_clearcache'");
    target.setup_clearcache = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_comment, "field 'setup_comment'");
    target.setup_comment = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_copright, "field 'setup_copright'");
    target.setup_copright = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_update, "field 'setup_update'");
    target.setup_update = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_back, "field 'setup_back'");
    target.setup_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.setup_logout, "field 'setup_logout'");
    target.setup_logout = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_help, "field 'setup_help'");
    target.setup_help = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_ip, "field 'setup_ip'");
    target.setup_ip = (TextView) view;
    view = finder.findRequiredView(source, R.id.setup_yinsi, "field 'setup_yinsi'");
    target.setup_yinsi = (TextView) view;
  }

  /**
   * Clears every reference that inject set, so the activity no longer holds the widgets. The
   * fields must not be used again until inject runs once more.
   */
  public static void reset(SetupActivity target) {
    target.push_switch = null;
    target.zan_switch = null;
    target.setup_about = null;
    target.setup_feedback = null;
    target.version_tv = null;
    target.setup_clearcache = null;
    target.setup_comment = null;
    target.setup_copright = null;
    target.setup_update = null;
    target.setup_back = null;
    target.setup_logout = null;
    target.setup_help = null;
    target.setup_ip = null;
    target.setup_yinsi = null;
  }
}
