/*
 * Binds the fragment's swipe layout and load-more list by resource id through ButterKnife's
 * Finder, which fails if either is absent; reset nulls both fields.
 */
package com.mivenix.kct.ui.fragment;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class ZhuanTiListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ZhuanTiListFragment target, Object source) {
        target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.findRequiredView(source, R.id.fragment_news_list_swipe_layout, "field 'mSwipeRefreshLayout'");
        target.mListView = (LoadMoreListView) finder.findRequiredView(source, R.id.fragment_news_list_list_view, "field 'mListView'");
    }

    /**
     * After reset both fields are null until the next inject.
     */
    public static void reset(ZhuanTiListFragment target) {
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
