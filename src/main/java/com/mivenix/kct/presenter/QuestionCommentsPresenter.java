/*
 * Declares a paged question-comments load for a channel, optionally without an indicator.
 */
package com.mivenix.kct.presenter;

public interface QuestionCommentsPresenter {
    void loadQuestionComments(int loadType, String channelId, int page, boolean isSilentLoad);
}
