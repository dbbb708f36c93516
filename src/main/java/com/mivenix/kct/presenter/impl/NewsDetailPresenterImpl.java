/*
 * Presenter for the news detail screen that links a NewsDetailView with a NewsDetailInteractor.
 * The interactor is created with this presenter as its listener. loadNewsDetail passes the keyword
 * and flag straight through, and the result returns later through onSuccess, onError or
 * onException. A non-null detail entity is shown by the view, and its docid is then recorded as a
 * read article. Errors and exceptions both go to showError.
 */
package com.mivenix.kct.presenter.impl;

import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.interactor.NewsDetailInteractor;
import com.mivenix.kct.interactor.impl.NewsDetailInteractorImpl;
import com.mivenix.kct.listeners.BaseSingleLoadedListener;
import com.mivenix.kct.presenter.NewsDetailPresenter;
import com.mivenix.kct.utils.UserLogUtils;
import com.mivenix.kct.view.NewsDetailView;

/**
 *新闻详情业务处理实现者
 */
public class NewsDetailPresenterImpl implements NewsDetailPresenter,
        BaseSingleLoadedListener<ResponseNewsDetailEntity2> {

    private NewsDetailView mNewsDetailView = null;

    private NewsDetailInteractor mNewsDetailInteractor = null;

    /**
     * 构造方法.
     *
     * @param newsDetailView 新闻详情视图接口
     */
    public NewsDetailPresenterImpl(NewsDetailView newsDetailView) {
        mNewsDetailInteractor = new NewsDetailInteractorImpl(this);
        mNewsDetailView = newsDetailView;
    }

    @Override
    public void loadNewsDetail(String keyword, String flag) {
        mNewsDetailInteractor.loadNewsDetail(keyword, flag);
    }

    /**
     * Only hides the loading indicator; no other view call is made here.
     */
    @Override
    public void hideEmptyPage() {
        mNewsDetailView.hideLoading();
    }


    @Override
    public void onSuccess(ResponseNewsDetailEntity2 responseNewsDetailEntity2) {
        // A null entity causes no view call and no read record, so the screen keeps whatever it
        // showed before.
        if (null != responseNewsDetailEntity2) {
            responseNewsDetailEntity2.getSource();
            // The view receives the entity before the read is logged, so logging happens only for
            // details that reached the view.
            mNewsDetailView.loadNewsData(responseNewsDetailEntity2);
            //统计用户阅读的新闻
            UserLogUtils.readNews(responseNewsDetailEntity2.getDocid() + "");
        }
    }

    @Override
    public void onError(String error) {
        mNewsDetailView.showError(error);
    }

    @Override
    public void onException(String message) {
        mNewsDetailView.showError(message);
    }
}
