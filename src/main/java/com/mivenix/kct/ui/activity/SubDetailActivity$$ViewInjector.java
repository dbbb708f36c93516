/*
 * Binds the six views that SubDetailActivity shows, including the custom CircleImageView, and
 * releases them again. inject fetches each view by resource id from the source through the
 * ButterKnife finder and casts it to its field type. reset nulls all six fields.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.view.CircleImageView;

public class SubDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.SubDetailActivity target, Object source) {
    // Lookups run in field order; a missing id stops injection there, with the quoted field name
    // in the error, and leaves the later fields unset.
    View view = finder.findRequiredView(source, R.id.sub_news_back, "field 'sub_news_back'");
    target.sub_news_back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sub_news_image, "field 'sub_news_image'");
    target.sub_news_image = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.sub_news_title, "field 'sub_news_title'");
    target.sub_news_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.sub_count_tv, "field 'sub_count_tv'");
    target.sub_count_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.sub_desc_tv, "field 'sub_desc_tv'");
    target.sub_desc_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.sub_com_tv, "field 'sub_com_tv'");
    target.sub_com_tv = (TextView) view;
  }

  public static void reset(com.mivenix.kct.ui.activity.SubDetailActivity target) {
    target.sub_news_back = null;
    target.sub_news_image = null;
    target.sub_news_title = null;
    target.sub_count_tv = null;
    target.sub_desc_tv = null;
    target.sub_com_tv = null;
  }
}
