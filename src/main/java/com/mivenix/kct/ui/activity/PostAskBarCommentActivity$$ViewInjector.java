/*
 * Binds the comment input, submit button and back button of PostAskBarCommentActivity from the
 * given source, failing on any missing id, and nulls the same three fields on reset. The
 * activity's own code attaches the listeners to these views, so reset has none to clear.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

/**
 * View Injector for {@link PostAskBarCommentActivity} view bindings.
 */
public class PostAskBarCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostAskBarCommentActivity target, Object source) {
    target.postcomment_input = (EditText) finder.findRequiredView(source, R.id.postcomment_input, "field 'postcomment_input'");
    target.postcomment_submit = (TextView) finder.findRequiredView(source, R.id.postcomment_submit, "field 'postcomment_submit'");
    target.topback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'topback'");
  }

  public static void reset(PostAskBarCommentActivity target) {
    target.postcomment_input = null;
    target.postcomment_submit = null;
    target.topback = null;
  }
}
