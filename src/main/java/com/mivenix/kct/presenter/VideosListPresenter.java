/*
 * Presenter contract for a video list: paged, keyword-filtered loading tagged with an event code,
 * plus handling of item taps.
 */
package com.mivenix.kct.presenter;

import com.mivenix.kct.bean.VideosListEntity;

public interface VideosListPresenter {

    /**
     * @param event_tag    the eventBus tag
     */
    void loadListData(String keywords, int event_tag, String newsChannels, int page, boolean isSwipeRefresh);

    /**
     * item click
     */
    void onItemClickListener(int position, VideosListEntity videoListEntity);
}
