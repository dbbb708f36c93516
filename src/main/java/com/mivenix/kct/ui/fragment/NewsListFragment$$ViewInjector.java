/*
 * Binds the fragment's refresh layout and load-more list: inject looks each view up by id in
 * source through the ButterKnife Finder and stores it in the field, and reset sets both back to
 * null.
 */
package com.mivenix.kct.ui.fragment;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class NewsListFragment$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final NewsListFragment target, Object source) {
        // The string names the field for the Finder's error when a required view is missing from
        // source.
        target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.fragment_news_list_swipe_layout, "field 'mSwipeRefreshLayout'");
        target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.fragment_news_list_list_view, "field 'mListView'");
    }

    public static void reset(NewsListFragment target) {
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
