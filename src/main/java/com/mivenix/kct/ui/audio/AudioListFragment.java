package com.mivenix.kct.ui.audio;

import com.mivenix.kct.ui.news.NewsListFragment;

/**
 * An audio column's page: the column's audio items in the news list, whose audio rows play them.
 */
public class AudioListFragment extends NewsListFragment {

    public static AudioListFragment newInstance(int columnId) {
        AudioListFragment fragment = new AudioListFragment();
        fragment.setArguments(NewsListFragment.newInstance(columnId, null).getArguments());
        return fragment;
    }
}
