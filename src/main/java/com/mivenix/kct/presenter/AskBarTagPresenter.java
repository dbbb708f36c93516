/*
 * Declares a paged AskBarTag load for a channel, optionally without an indicator.
 */
package com.mivenix.kct.presenter;

public interface AskBarTagPresenter {

    void loadAskBarTag(int loadType, String channelId, int page, boolean isSilentLoad);
}
