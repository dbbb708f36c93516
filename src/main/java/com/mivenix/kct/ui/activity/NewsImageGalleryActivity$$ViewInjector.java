/*
 * Binds the views of NewsImageGalleryActivity for ButterKnife and clears them again. inject looks
 * up each of the eleven annotated fields by its resource id in the given source, casts it to the
 * field's declared widget type and stores it on the target. reset sets the same eleven fields back
 * to null, so the activity keeps no view references after it is unbound.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.github.cytetec.library.widgets.HackyViewPager;

public class NewsImageGalleryActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails at injection
   * with the quoted field name. It does not fail later when the field is used as null. A view
   * whose real type differs from the field's type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.NewsImageGalleryActivity target, Object source) {
    target.page_title = (TextView) finder.findRequiredView(source, R.id.page_title, "field 'page_title'");
    target.mBottomContainer = (LinearLayout) finder.findRequiredView(source, R.id.news_image_gallery_bottom_container, "field 'mBottomContainer'");
    target.mHackyViewPager = (HackyViewPager) finder.findRequiredView(source, R.id.news_image_gallery_pager, "field 'mHackyViewPager'");
    target.mIndicator = (TextView) finder.findRequiredView(source, R.id.news_image_gallery_indicator, "field 'mIndicator'");
    target.mDescription = (TextView) finder.findRequiredView(source, R.id.news_image_gallery_description, "field 'mDescription'");
    target.news_detail_back = (ImageView) finder.findRequiredView(source, R.id.news_detail_back, "field 'news_detail_back'");
    target.news_detail_write_comments = (EditText) finder.findRequiredView(source, R.id.news_detail_write_comments, "field 'news_detail_write_comments'");
    target.news_detail_comments = (ImageView) finder.findRequiredView(source, R.id.news_detail_comments, "field 'news_detail_comments'");
    target.news_detail_zan = (ImageView) finder.findRequiredView(source, R.id.news_detail_zan, "field 'news_detail_zan'");
    target.news_detail_share = (ImageView) finder.findRequiredView(source, R.id.news_detail_share, "field 'news_detail_share'");
    target.item_comments_counts = (TextView) finder.findRequiredView(source, R.id.item_comments_counts, "field 'item_comments_counts'");
  }

  /**
   * Nulls exactly the fields that inject set. Any field added to inject needs a matching line
   * here.
   */
  public static void reset(com.mivenix.kct.ui.activity.NewsImageGalleryActivity target) {
    target.page_title = null;
    target.mBottomContainer = null;
    target.mHackyViewPager = null;
    target.mIndicator = null;
    target.mDescription = null;
    target.news_detail_back = null;
    target.news_detail_write_comments = null;
    target.news_detail_comments = null;
    target.news_detail_zan = null;
    target.news_detail_share = null;
    target.item_comments_counts = null;
  }
}
