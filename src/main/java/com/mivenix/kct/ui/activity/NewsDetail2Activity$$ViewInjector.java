/*
 * Binds the eight view fields of NewsDetail2Activity to views found by ID, and clears them again.
 * inject looks up each view through Butter Knife's Finder and casts it to the field's declared
 * type. reset sets the same fields back to null, so the two methods must list the same fields.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

public class NewsDetail2Activity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these IDs makes injection fail,
   * and the quoted text names the field in that failure. The web view field is bound from
   * R.id.about_content, not from an ID matching its own name.
   */
  public static void inject(ButterKnife.Finder finder, final NewsDetail2Activity target, Object source) {
    target.common_news_detail = (NewsWebView) finder.findRequiredView(source, R.id.about_content, "field 'common_news_detail'");
    target.topnavi = (RelativeLayout) finder.findRequiredView(source, R.id.topnavi, "field 'topnavi'");
    target.top_menu = (ImageView) finder.findRequiredView(source, R.id.top_menu, "field 'top_menu'");
    target.top_back = (ImageView) finder.findRequiredView(source, R.id.top_back, "field 'top_back'");
    target.top_back2 = (ImageView) finder.findRequiredView(source, R.id.top_back2, "field 'top_back2'");
    target.page_title = (TextView) finder.findRequiredView(source, R.id.page_title, "field 'page_title'");
    target.top_refesh = (ImageView) finder.findRequiredView(source, R.id.top_refesh, "field 'top_refesh'");
    target.news_detail_share = (ImageView) finder.findRequiredView(source, R.id.news_detail_share, "field 'news_detail_share'");
  }

  /**
   * Nulls every field that inject assigned, so a field added to inject needs a matching line here.
   */
  public static void reset(NewsDetail2Activity target) {
    target.common_news_detail = null;
    target.topnavi = null;
    target.top_menu = null;
    target.top_back = null;
    target.top_back2 = null;
    target.page_title = null;
    target.top_refesh = null;
    target.news_detail_share = null;
  }
}
