/*
 * Presenter contract with one request to load a video's user.
 */
package com.mivenix.kct.presenter;

public interface VideosDetailPresenter {

    void loadVideoUser(String vid,int id);

}
