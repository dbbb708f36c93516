/*
 * Contract for loading a response from a given URL, tagged by TAG.
 */
package com.mivenix.kct.interactor;

public interface CommentListInteractor {
    void loadNewsDetail(String TAG, String url);
}
