/*
 * Binds the views of AskBarDetailActivity: inject looks up each of the eight views by resource ID
 * in the given source and stores it in the matching field of the target, and reset sets the same
 * eight fields back to null. inject must run before the activity uses any of these fields.
 */
package com.mivenix.kct.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class AskBarDetailActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView with a description of the field, so a missing view
     * is reported by field name. Each cast fixes the view type the activity's field expects.
     */
    public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.activity.AskBarDetailActivity target, Object source) {
        target.img_back = (ImageView) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'");
        target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.listview_loadmore, "field 'mListView'");
        target.mLayout_ask = (LinearLayout) finder.findRequiredView(source, R.id.layout_ask, "field 'mLayout_ask'");
        target.mLayout_share = (LinearLayout) finder.findRequiredView(source, R.id.layout_share, "field 'mLayout_share'");
        target.mLayout_zan = (LinearLayout) finder.findRequiredView(source, R.id.layout_zan, "field 'mLayout_zan'");
        target.mImg_zan = (ImageView) finder.findRequiredView(source, R.id.img_zan, "field 'mImg_zan'");
        target.newslistitem_square = (TextView) finder.findRequiredView(source, R.id.newslistitem_square, "field 'newslistitem_square'");
    }

    public static void reset(com.mivenix.kct.ui.activity.AskBarDetailActivity target) {
        target.img_back = null;
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
        target.mLayout_ask = null;
        target.mLayout_share = null;
        target.mLayout_zan = null;
        target.mImg_zan = null;
        target.newslistitem_square = null;
    }
}
