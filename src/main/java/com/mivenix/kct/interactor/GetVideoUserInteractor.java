/*
 * Contract for requesting video user data under a tag and event code.
 */
package com.mivenix.kct.interactor;

public interface GetVideoUserInteractor {
    void getVideoUser(String TAG, int eventTag);
}
