/*
 * Declares a paged AskBarDetail load for a channel, optionally without an indicator.
 */
package com.mivenix.kct.presenter;

public interface AskBarDetailPresenter {

    void loadAskBarDetail(int loadType, String channelId, int page, boolean isSilentLoad);
}
