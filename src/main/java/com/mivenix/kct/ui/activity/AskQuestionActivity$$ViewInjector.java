/*
 * Sets the input field, submit button and back image of AskQuestionActivity from the source
 * through ButterKnife's Finder, and each lookup fails if its id is absent. reset sets those three
 * fields back to null.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class AskQuestionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AskQuestionActivity target, Object source) {
    target.postcomment_input = (EditText) finder.findRequiredView(source, R.id.postcomment_input, "field 'postcomment_input'");
    target.postcomment_submit = (TextView) finder.findRequiredView(source, R.id.postcomment_submit, "field 'postcomment_submit'");
    target.topback = (ImageView) finder.findRequiredView(source, R.id.topback, "field 'topback'");
  }

  public static void reset(AskQuestionActivity target) {
    target.postcomment_input = null;
    target.postcomment_submit = null;
    target.topback = null;
  }
}
