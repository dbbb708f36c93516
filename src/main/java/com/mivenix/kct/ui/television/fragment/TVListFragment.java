package com.mivenix.kct.ui.television.fragment;

/**
 * A TV column of a column pager: the TV channel list (type 1, as the video tab's 电视 tab).
 */
public class TVListFragment extends TVListNewFragment {

    public TVListFragment() {
        setType(1);
    }
}
