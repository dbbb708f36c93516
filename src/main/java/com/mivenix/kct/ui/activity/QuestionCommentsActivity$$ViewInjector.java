/*
 * Looks up the back image, reply label, comment list and empty-state text of
 * QuestionCommentsActivity by id through the ButterKnife finder and stores them in its fields.
 * reset sets the same four fields to null. findRequiredView fails on any id missing from the
 * inflated layout.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;

public class QuestionCommentsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuestionCommentsActivity target, Object source) {
    target.mImg_back = (ImageView) finder.findRequiredView(source, R.id.img_back, "field 'mImg_back'");
    target.mTv_Reply = (TextView) finder.findRequiredView(source, R.id.tv_reply, "field 'mTv_Reply'");
    target.cmtListView = (ListView) finder.findRequiredView(source, R.id.commentList, "field 'cmtListView'");
    target.cmlist_nodata = (TextView) finder.findRequiredView(source, R.id.cmlist_nodata, "field 'cmlist_nodata'");
  }

  public static void reset(QuestionCommentsActivity target) {
    target.mImg_back = null;
    target.mTv_Reply = null;
    target.cmtListView = null;
    target.cmlist_nodata = null;
  }
}
