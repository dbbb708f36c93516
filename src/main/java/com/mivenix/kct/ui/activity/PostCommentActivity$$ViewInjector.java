/*
 * Looks up the three views of PostCommentActivity by id through the ButterKnife finder and stores
 * them in its fields; reset sets the same three fields back to null. findRequiredView fails when
 * an id is missing, so inject needs the layout already inflated.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class PostCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostCommentActivity target, Object source) {
    target.postcomment_input = (EditText) finder.findRequiredView(source, R.id.postcomment_input, "field 'postcomment_input'");
    target.postcomment_submit = (TextView) finder.findRequiredView(source, R.id.postcomment_submit, "field 'postcomment_submit'");
    target.topback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'topback'");
  }

  public static void reset(PostCommentActivity target) {
    target.postcomment_input = null;
    target.postcomment_submit = null;
    target.topback = null;
  }
}
