/*
 * Contract for loading one detail record from a full URL under a request tag.
 */
package com.mivenix.kct.interactor;

public interface BaoLiaoDetailInteractor {
    void loadBaoLiaoDetail(String TAG, String url);
}
