/*
 * Copies the four views FavoritesFragment binds by id into its package-visible fields, and clears
 * them again. inject looks each id up in source through the given Finder and casts the result to
 * the field's type. reset sets the same four fields to null, so the fragment no longer holds the
 * old views.
 */
package com.mivenix.kct.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivenix.kct.R;
import com.mivenix.kct.widgets.LoadMoreListView;
import com.github.cytetec.library.widgets.XSwipeRefreshLayout;

public class FavoritesFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.mivenix.kct.ui.fragment.FavoritesFragment target, Object source) {
        View view;
        // Each lookup passes a description of the field, which ButterKnife puts in the error it
        // throws when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.fragment_news_list_swipe_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (XSwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.empty_rl, "field 'empty_rl'");
        target.empty_rl = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.empty_rl_tv, "field 'empty_rl_tv'");
        target.empty_rl_tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.fragment_news_list_list_view, "field 'mListView'");
        target.mListView = (LoadMoreListView) view;
    }

    public static void reset(com.mivenix.kct.ui.fragment.FavoritesFragment target) {
        target.mSwipeRefreshLayout = null;
        target.empty_rl = null;
        target.empty_rl_tv = null;
        target.mListView = null;
    }
}
