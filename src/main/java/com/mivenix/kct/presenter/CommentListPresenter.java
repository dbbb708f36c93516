/*
 * Declares loading the comments of an article by its id and fbClass.
 */
package com.mivenix.kct.presenter;

/**
 * Description:评论列表Presenter
 */

public interface CommentListPresenter {

    public void loadNewsDetail(String articleId, String fbClass);
}
