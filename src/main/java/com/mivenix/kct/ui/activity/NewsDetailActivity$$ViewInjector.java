/*
 * Binds nine views of a NewsDetailActivity to its annotated fields and later clears them. inject
 * finds each view by resource ID in source and casts it to the field's type, and reset sets the
 * same nine fields back to null.
 */
package com.mivenix.kct.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.NewsWebView;

 public class NewsDetailActivity$$ViewInjector {

     /**
      * findRequiredView fails for any ID missing from source and puts the quoted field text in its
      * message, so every ID here must exist in the layout. A view of a different class under an ID
      * fails at its cast.
      */
     public static void inject(ButterKnife.Finder finder, NewsDetailActivity target, Object source) {

         target.news_detail_rl = (RelativeLayout) finder.findRequiredView(source, R.id.news_detail_rl, "field 'news_detail_rl'");

         target.news_webview = (NewsWebView) finder.findRequiredView(source, R.id.news_webview, "field 'news_webview'");

         target.news_detail_back = (ImageView) finder.findRequiredView(source, R.id.news_detail_back, "field 'news_detail_back'");

         target.news_detail_write_comments = (EditText) finder.findRequiredView(source, R.id.news_detail_write_comments, "field 'news_detail_write_comments'");

         target.news_detail_comments = (ImageView) finder.findRequiredView(source, R.id.news_detail_comments, "field 'news_detail_comments'");

         target.news_detail_zan = (ImageView) finder.findRequiredView(source, R.id.news_detail_zan, "field 'news_detail_zan'");

         target.news_detail_share = (ImageView) finder.findRequiredView(source, R.id.news_detail_share, "field 'news_detail_share'");

         target.news_detail_read = (ImageView) finder.findRequiredView(source, R.id.news_detail_read, "field 'news_detail_read'");

         target.item_comments_counts = (TextView) finder.findRequiredView(source, R.id.item_comments_counts, "field 'item_comments_counts'");

     }

     /**
      * Call this after the views are torn down so the activity no longer holds them. Afterwards
      * any of these fields reads as null.
      */
     public static void reset(NewsDetailActivity target) {
         target.news_detail_rl=null;
         target.news_webview=null;
         target.news_detail_back=null;
         target.news_detail_write_comments=null;
         target.news_detail_comments=null;
         target.news_detail_zan=null;
         target.news_detail_share=null;
         target.news_detail_read=null;
         target.item_comments_counts=null;
     }
 }
