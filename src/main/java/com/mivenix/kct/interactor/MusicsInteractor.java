/*
 * Contract for loading one page of music list data from an API string.
 */
package com.mivenix.kct.interactor;

public interface MusicsInteractor {
    void getMusicListData(String TAG, String api, int pageIndex);
}
