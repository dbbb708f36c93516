/*
 * Contract for fetching one page of list data that echoes an event tag.
 */
package com.mivenix.kct.interactor;

public interface BaoLiaoListInteractor {
    void getCommonListData(String TAG, int event_tag, int pageIndex);
}
