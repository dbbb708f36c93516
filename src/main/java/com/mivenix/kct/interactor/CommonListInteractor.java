/*
 * Contract for fetching one page of list data for a type id.
 */
package com.mivenix.kct.interactor;

public interface CommonListInteractor {
    void getCommonListData(String TAG, int event_tag, String typeid, int pageIndex);
}
