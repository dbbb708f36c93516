package com.mivenix.kct.ui.adpter;

import android.support.v4.view.PagerAdapter;

import java.util.List;

/**
 * A pager adapter that keeps the list its pages are made from, so that the page owner can read the
 * items back (getData).
 */
public abstract class GetDataPagerAdapter<T> extends PagerAdapter {

    private final List<T> data;

    public GetDataPagerAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}
