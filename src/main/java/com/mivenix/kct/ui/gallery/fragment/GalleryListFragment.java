package com.mivenix.kct.ui.gallery.fragment;

import com.mivenix.kct.ui.news.NewsListFragment;

/**
 * A gallery column's page: the column's photo sets in the news list (its gallery rows), each
 * opening through OpenHandler like any list item.
 */
public class GalleryListFragment extends NewsListFragment {

    public static GalleryListFragment newInstance(int columnId) {
        GalleryListFragment fragment = new GalleryListFragment();
        fragment.setArguments(NewsListFragment.newInstance(columnId, null).getArguments());
        return fragment;
    }
}
