/*
 * Contract for fetching one page of list data with an event tag.
 */
package com.mivenix.kct.interactor;

public interface FuliListInteractor {
    void getCommonListData(String TAG, int event_tag, int pageIndex);
}
