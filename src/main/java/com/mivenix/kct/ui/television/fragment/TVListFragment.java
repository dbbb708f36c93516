package com.mivenix.kct.ui.television.fragment;

/**
 * A live (TV) column's page: the TV channels (type 1, as on the video tab), each opening its live
 * screen.
 */
public class TVListFragment extends TVListNewFragment {

    public TVListFragment() {
        setType(1);
    }
}
