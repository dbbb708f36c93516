/*
 * Binds ImagesGalleryActivity's bottom bar, page indicator, image pager and description text to
 * its fields. inject finds each view by id in source, failing with the quoted field name when one
 * is missing, and casts it to the field's declared type. reset clears all four fields to null so
 * the activity stops holding the views.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.widgets.HackyViewPager;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ImagesGalleryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImagesGalleryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_image_gallery_bottom_container, "field 'mBottomContainer'");
    target.mBottomContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.news_image_gallery_indicator, "field 'mIndicator'");
    target.mIndicator = (TextView) view;
    view = finder.findRequiredView(source, R.id.news_image_gallery_pager, "field 'mHackyViewPager'");
    target.mHackyViewPager = (HackyViewPager) view;
    view = finder.findRequiredView(source, R.id.news_image_gallery_description, "field 'mDescription'");
    target.mDescription = (TextView) view;
  }

  public static void reset(ImagesGalleryActivity target) {
    target.mBottomContainer = null;
    target.mIndicator = null;
    target.mHackyViewPager = null;
    target.mDescription = null;
  }
}
