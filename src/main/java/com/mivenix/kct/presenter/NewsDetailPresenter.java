/*
 * Declares loading a news article by id and fbClass, and hiding the empty page.
 */
package com.mivenix.kct.presenter;

/**
 * Description:新闻详情Presenter
 */

public interface NewsDetailPresenter {

    public void loadNewsDetail(String articleId, String fbClass);

    void hideEmptyPage();
}
