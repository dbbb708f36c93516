/*
 * Contract for loading a news detail response from a given URL.
 */
package com.mivenix.kct.interactor;

public interface NewsDetailInteractor {
    void loadNewsDetail(String TAG, String url);
}
