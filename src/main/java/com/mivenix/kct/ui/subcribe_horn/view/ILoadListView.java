/*
 * Generic list view contract for a first load, appended pages and end of data.
 */
package com.mivenix.kct.ui.subcribe_horn.view;

import com.mvp.library.base.MvpBaseView;

public interface ILoadListView<T> extends MvpBaseView {
    void loadData(T list);
    void loadMoreData(T list);
    void NoMoreData();
}
